package coroutine.cancel;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import player.PlayerIntentFactory;

/**
 * The player intent for an episode picked from the episode list; the title's slug is already
 * among altNames, and the year is unknown (0).
 */
public final class PlayerIntents {
    private PlayerIntents() {
    }

    public static Intent createIntent(Context context, long id, String slug, long episodeId, String name, String poster,
                                      List altNames, boolean dubbed) {
        return PlayerIntentFactory.createIntent(context, id, name, episodeId, poster, 0, altNames, dubbed);
    }
}
