package app.player.tasks;

import android.view.View;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.player.TvPlayerActivity;

import app.info.PlayerInfoFragment;
import app.common.v0_2;

/**
 * One listener serves several player buttons. Kind 0 switches on h(), 1 plays the next episode, 2
 * to 5 open a panel in R.id.container, and any other kind only hides the overlay.
 */
public final class PlayerActionClickListener implements View.OnClickListener {
    // Selects which player button this listener handles.
    public final int kind;
    public final TvPlayerActivity activity;

    public PlayerActionClickListener(TvPlayerActivity tvPlayerActivity, int i) {
        this.kind = i;
        this.activity = tvPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TvPlayerActivity tvPlayerActivity = this.activity;
                // getPlayer() is read twice and both results are cast to x5 types, so a player of
                // another type makes this click throw ClassCastException.
                x5.e_2 playerEngine = (x5.e_2) tvPlayerActivity.getPlayer();
                boolean h = playerEngine.h();
                x5.e_2 playerEngine2 = (x5.e_2) tvPlayerActivity.getPlayer();
                if (h) {
                    x5.e0_2 exoPlayerEngine = (x5.e0_2) playerEngine2;
                    exoPlayerEngine.a0();
                    int d = exoPlayerEngine.A.e(exoPlayerEngine.F(), false);
                    exoPlayerEngine.X(d, 1, false);
                    return;
                }
                x5.e0_2 exoPlayerEngine2 = (x5.e0_2) playerEngine2;
                exoPlayerEngine2.a0();
                int d2 = exoPlayerEngine2.A.e(exoPlayerEngine2.F(), true);
                // The second argument is 1 when d2 is 1 and 2 for any other value, for example 0
                // gives 2.
                exoPlayerEngine2.X(d2, d2 != 1 ? 2 : 1, true);
                return;
            case 1:
                TvPlayerActivity tvPlayerActivity2 = this.activity;
                tvPlayerActivity2.playNextEpisode();
                return;
            case 2:
                TvPlayerActivity tvPlayerActivity3 = this.activity;
                v0_2 fragmentManager = tvPlayerActivity3.P();
                // Cases 2 to 5 repeat the same three steps on R.id.container and differ only in
                // the fragment, so a change to one belongs in all four.
                g1.a_2 backStackRecord = new g1.a_2(fragmentManager);
                backStackRecord.f(R.id.container, id.w_2.u(PanelType.QUALITY), null, 1);
                backStackRecord.c(null);
                backStackRecord.e(true);
                return;
            case 3:
                TvPlayerActivity tvPlayerActivity4 = this.activity;
                v0_2 fragmentManager2 = tvPlayerActivity4.P();
                g1.a_2 backStackRecord2 = new g1.a_2(fragmentManager2);
                backStackRecord2.f(R.id.container, id.w_2.u(PanelType.SUBTITLE), null, 1);
                backStackRecord2.c(null);
                backStackRecord2.e(true);
                return;
            case 4:
                TvPlayerActivity tvPlayerActivity5 = this.activity;
                v0_2 fragmentManager3 = tvPlayerActivity5.P();
                g1.a_2 backStackRecord3 = new g1.a_2(fragmentManager3);
                // The info panel is built directly because it has no PanelType to pass to
                // id.w_2.u.
                backStackRecord3.f(R.id.container, new PlayerInfoFragment(), null, 1);
                backStackRecord3.c(null);
                backStackRecord3.e(true);
                return;
            case 5:
                TvPlayerActivity tvPlayerActivity6 = this.activity;
                v0_2 fragmentManager4 = tvPlayerActivity6.P();
                g1.a_2 backStackRecord4 = new g1.a_2(fragmentManager4);
                backStackRecord4.f(R.id.container, id.w_2.u(PanelType.AUDIO_TRACK), null, 1);
                backStackRecord4.c(null);
                backStackRecord4.e(true);
                return;
            default:
                TvPlayerActivity tvPlayerActivity7 = this.activity;
                // A click while the overlay is already hidden does nothing.
                if (tvPlayerActivity7.getViewModel().isOverlayShown()) {
                    tvPlayerActivity7.getViewModel().setOverlayShown(false);
                    return;
                }
                return;
        }
    }
}
