/*
 * No-argument function whose result depends on its kind. Kind 0 builds and returns a new
 * ExoPlayer, kind 1 finishes the activity, and any other kind sets the activity's player to play
 * when ready; the last two return Unit.
 */
package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.google.android.exoplayer2.ExoPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerActionFunction extends Lambda implements Function0 {
    // Selects what this function does when invoked.
    public final int kind;
    public final TvPlayerActivity activity;

    public PlayerActionFunction(TvPlayerActivity tvPlayerActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = tvPlayerActivity;
    }

    /**
     * Holds the side-effect kinds; invoke calls it only for kinds other than 0.
     */
    public final void runAction() {
        TvPlayerActivity tvPlayerActivity;
        switch (this.kind) {
            case 1:
                this.activity.finish();
                return;
            default:
                tvPlayerActivity = this.activity;
                ExoPlayer playerEngine = tvPlayerActivity.getPlayerEngine();
                // The activity's existing player is resumed; no new player is built here.
                playerEngine.setPlayWhenReady(true);
                return;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The activity serves as the Context for the builder.
                ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(this.activity);
                // Both seek steps are set to 10 seconds before the player is built from this
                // builder.
                exoPlayerBuilder.setSeekForwardIncrementMs(10000L);
                exoPlayerBuilder.setSeekBackIncrementMs(10000L);
                // Each kind 0 call returns a newly built player instance.
                return exoPlayerBuilder.build();
            case 1:
                runAction();
                return Unit.INSTANCE;
            default:
                runAction();
                return Unit.INSTANCE;
        }
    }
}
