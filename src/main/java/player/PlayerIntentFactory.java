package player;

import android.content.Context;
import android.content.Intent;

import com.evderen.android.tv.ui.player.TvPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the intent that starts TvPlayerActivity, with the extras it reads: the title's id, name,
 * poster and year, the episode to start (-1 for the first), the alternative names the stream
 * search may try, and whether the dubbed audio is wanted.
 */
public final class PlayerIntentFactory {
    private PlayerIntentFactory() {
    }

    public static Intent createIntent(Context context, long id, String name, long episodeId, String poster, int year,
                                      List altNames, boolean dubbed) {
        Intent intent = new Intent(context, TvPlayerActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_name", name);
        intent.putExtra("extra_episode_id", episodeId);
        intent.putExtra("extra_poster", poster);
        intent.putExtra("extra_year", year);
        ArrayList<String> names = new ArrayList<>();
        if (altNames != null) {
            // Only names can help the search; other entries are left out.
            for (Object altName : altNames) {
                if (altName instanceof String) {
                    names.add((String) altName);
                }
            }
        }
        intent.putStringArrayListExtra("extra_al_names", names);
        intent.putExtra("extra_dubbed", dubbed);
        return intent;
    }
}
