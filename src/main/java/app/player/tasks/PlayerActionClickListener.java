/*
 * Click handler for the player's control buttons, with its behavior fixed by the kind given at
 * construction. Playback kinds act on the activity's ExoPlayer or call playNextEpisode. Panel
 * kinds push a fragment through the activity's support fragment manager. The fallback kind reads
 * and writes the overlay flag on the player view model. Several buttons can share this class while
 * each instance serves one button.
 */
package app.player.tasks;

import android.view.View;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.player.TvPlayerActivity;

import app.info.PlayerInfoFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * One listener serves several player buttons. Kind 0 switches on getPlayWhenReady(), 1 plays the next episode, 2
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
                // getPlayerEngine() is read twice; a playing player is paused, a paused one plays.
                ExoPlayer playerEngine = tvPlayerActivity.getPlayerEngine();
                boolean h = playerEngine.getPlayWhenReady();
                ExoPlayer playerEngine2 = tvPlayerActivity.getPlayerEngine();
                if (h) {
                    playerEngine2.setPlayWhenReady(false);
                    return;
                }
                playerEngine2.setPlayWhenReady(true);
                return;
            case 1:
                TvPlayerActivity tvPlayerActivity2 = this.activity;
                // Which episode is next, and what happens at the end of the list, is decided
                // inside playNextEpisode.
                tvPlayerActivity2.playNextEpisode();
                return;
            case 2:
                TvPlayerActivity tvPlayerActivity3 = this.activity;
                FragmentManager fragmentManager = tvPlayerActivity3.getSupportFragmentManager();
                // Kinds 2, 3 and 5 differ only in the PanelType they request: 2 is quality, 3 is
                // subtitle and 5 is audio track.
                FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
                // add, unlike replace, puts the panel above whatever the container already holds,
                // so a second click stacks another panel on top.
                backStackRecord.add(R.id.container, PlayerPanels.settingsPanel(PanelType.QUALITY), null);
                // Recording the transaction on the back stack lets the back key pop it, which
                // removes the panel again.
                backStackRecord.addToBackStack(null);
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state; in that case the panel may be missing if that saved state is
                // later restored.
                backStackRecord.commitAllowingStateLoss();
                return;
            case 3:
                TvPlayerActivity tvPlayerActivity4 = this.activity;
                FragmentManager fragmentManager2 = tvPlayerActivity4.getSupportFragmentManager();
                FragmentTransaction backStackRecord2 = fragmentManager2.beginTransaction();
                backStackRecord2.add(R.id.container, PlayerPanels.settingsPanel(PanelType.SUBTITLE), null);
                backStackRecord2.addToBackStack(null);
                backStackRecord2.commitAllowingStateLoss();
                return;
            case 4:
                TvPlayerActivity tvPlayerActivity5 = this.activity;
                FragmentManager fragmentManager3 = tvPlayerActivity5.getSupportFragmentManager();
                FragmentTransaction backStackRecord3 = fragmentManager3.beginTransaction();
                // The info panel is built directly because it has no PanelType to pass to
                // PlayerPanels.settingsPanel.
                backStackRecord3.add(R.id.container, new PlayerInfoFragment(), null);
                backStackRecord3.addToBackStack(null);
                backStackRecord3.commitAllowingStateLoss();
                return;
            case 5:
                TvPlayerActivity tvPlayerActivity6 = this.activity;
                FragmentManager fragmentManager4 = tvPlayerActivity6.getSupportFragmentManager();
                FragmentTransaction backStackRecord4 = fragmentManager4.beginTransaction();
                backStackRecord4.add(R.id.container, PlayerPanels.settingsPanel(PanelType.AUDIO_TRACK), null);
                backStackRecord4.addToBackStack(null);
                backStackRecord4.commitAllowingStateLoss();
                return;
            default:
                TvPlayerActivity tvPlayerActivity7 = this.activity;
                // The flag is cleared only when it is set, so a click while the overlay is hidden
                // changes nothing.
                if (tvPlayerActivity7.getPlayerViewModel().isOverlayShown()) {
                    tvPlayerActivity7.getPlayerViewModel().setOverlayShown(false);
                    return;
                }
                return;
        }
    }
}
