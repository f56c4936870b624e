package app.player.tasks;

import com.evderen.android.tv.ui.player.TvPlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 builds the player and kind 1 finishes the activity. Any other kind makes the same call as
 * the last branch of PlayerActionClickListener kind 0.
 */
public final class PlayerActionFunction extends Lambda implements Function0 {
    // Selects what this function does when invoked.
    public final int kind;
    public final TvPlayerActivity activity;

    public PlayerActionFunction(TvPlayerActivity tvPlayerActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = tvPlayerActivity;
    }

    public final void runAction() {
        TvPlayerActivity tvPlayerActivity;
        switch (this.kind) {
            case 1:
                this.activity.finish();
                return;
            default:
                tvPlayerActivity = this.activity;
                x5.e_2 playerEngine = (x5.e_2) tvPlayerActivity.getPlayer();
                x5.e0_2 exoPlayerEngine = (x5.e0_2) playerEngine;
                exoPlayerEngine.a0();
                int playbackState = exoPlayerEngine.F();
                int d = exoPlayerEngine.A.e(playbackState, true);
                exoPlayerEngine.X(d, d != 1 ? 2 : 1, true);
                return;
        }
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                x5.t_2 exoPlayerBuilder = new x5.t_2(this.activity);
                // Both timeouts are written first, and t is set to true last, just before the
                // player is built from this builder.
                e8.a_2.h(!exoPlayerBuilder.t);
                exoPlayerBuilder.o = 10000L;
                e8.a_2.h(!exoPlayerBuilder.t);
                exoPlayerBuilder.n = 10000L;
                e8.a_2.h(!exoPlayerBuilder.t);
                exoPlayerBuilder.t = true;
                return new x5.e0_2(exoPlayerBuilder);
            case 1:
                runAction();
                return Unit.INSTANCE;
            default:
                // Kinds other than 0 share runAction, which switches on kind again.
                runAction();
                return Unit.INSTANCE;
        }
    }
}
