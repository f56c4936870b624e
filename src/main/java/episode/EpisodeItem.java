package episode;

import java.util.ArrayList;
import java.util.List;

import com.evderen.domain.model.anime.AnimeSubtitle;

/**
 * One episode as the player and the episode list hold it. The list mapper fills id, number,
 * position and the flags; the detail mapper fills the name, subtitles, servers and the default
 * server (loaded). The player keeps the chosen server and the position in it.
 */
public final class EpisodeItem {
    public long id;
    public int number;
    public String name;
    public List<AnimeSubtitle> subtitles;
    public List<StreamingServer> subServers;
    public List<StreamingServer> dubServers;
    public StreamingServer server;
    /** Milliseconds into the episode where playback starts (the saved progress). */
    public long position;
    /** The episode being played (or last watched in the list). */
    public boolean selected;
    /** Whether the details (servers, subtitles) were fetched. */
    public boolean loaded;
    public boolean watched;
    public boolean filler;
    /** Set when the episode must play from its start whatever its saved position. */
    public boolean restartOnSelect;

    /** The last argument is the Kotlin default mask of the decompiled calls: nulls take the defaults. */
    public EpisodeItem(long id, int number, String name, List subtitles, List subServers, List dubServers,
                       StreamingServer server, long position, boolean selected, boolean loaded, boolean watched,
                       boolean filler, int defaults) {
        this.id = id;
        this.number = number;
        this.name = name == null ? "" : name;
        this.subtitles = subtitles == null ? new ArrayList<>() : subtitles;
        this.subServers = subServers == null ? new ArrayList<>() : subServers;
        this.dubServers = dubServers == null ? new ArrayList<>() : dubServers;
        this.server = server == null ? new StreamingServer() : server;
        this.position = position;
        this.selected = selected;
        this.loaded = loaded;
        this.watched = watched;
        this.filler = filler;
    }
}
