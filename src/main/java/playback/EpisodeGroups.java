package playback;

import java.util.ArrayList;
import java.util.List;

import episode.EpisodeItem;

/**
 * The player's episode list for one title, with what the player was started with: the title's id,
 * name, poster, year and the alternative names its streams may be searched under.
 */
public final class EpisodeGroups {
    public final List<EpisodeItem> items = new ArrayList<>();
    public long episodeId;
    public String showTitle = "";
    public String episodeName = "";
    public int sourceType;
    public List<String> servers = new ArrayList<>();
}
