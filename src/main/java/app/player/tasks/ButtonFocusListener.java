/*
 * Shows a caption and moves a margin when one of the player's menu buttons gains focus. Each kind
 * pairs a string resource with a button id: 0 is audio track, 1 is settings, 2 is episode, and any
 * other value is subtitle. On focus gain it writes the caption into actionText and passes the id
 * to the activity's setTopMargin; on focus loss it does nothing.
 */
package app.player.tasks;

import android.view.View;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.player.TvPlayerActivity;

import app.databinding.PlayerControlsBinding;

public final class ButtonFocusListener implements View.OnFocusChangeListener {
    // Selects which player button this listener handles.
    public final int kind;
    public final TvPlayerActivity activity;
    public final PlayerControlsBinding binding;

    /**
     * The two-argument constructor always builds the episode listener, kind 2.
     */
    public ButtonFocusListener(TvPlayerActivity tvPlayerActivity, PlayerControlsBinding playerControlsBinding) {
        this.kind = 2;
        this.activity = tvPlayerActivity;
        this.binding = playerControlsBinding;
    }

    /**
     * Takes the binding before the activity, the reverse of the other constructor, plus an
     * explicit kind.
     */
    public ButtonFocusListener(PlayerControlsBinding playerControlsBinding, TvPlayerActivity tvPlayerActivity, int i) {
        this.kind = i;
        this.binding = playerControlsBinding;
        this.activity = tvPlayerActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The view argument is not consulted, so one instance always describes the same button
        // whichever view it is attached to.
        switch (this.kind) {
            case 0:
                PlayerControlsBinding playerControlsBinding = this.binding;
                TvPlayerActivity tvPlayerActivity = this.activity;
                if (z) {
                    playerControlsBinding.actionText.setText(R.string.label_sub_or_dub);
                    tvPlayerActivity.setTopMargin(R.id.buttonAudioTrack);
                    return;
                }
                return;
            case 1:
                PlayerControlsBinding playerControlsBinding2 = this.binding;
                TvPlayerActivity tvPlayerActivity2 = this.activity;
                if (z) {
                    playerControlsBinding2.actionText.setText(R.string.title_settings);
                    tvPlayerActivity2.setTopMargin(R.id.buttonSettings);
                    return;
                }
                return;
            case 2:
                TvPlayerActivity tvPlayerActivity3 = this.activity;
                PlayerControlsBinding playerControlsBinding3 = this.binding;
                if (z) {
                    tvPlayerActivity3.setTopMargin(R.id.buttonEpisode);
                    playerControlsBinding3.actionText.setText(R.string.title_episode);
                    return;
                }
                return;
            // Any kind other than 0 to 2 lands here and is treated as the subtitle button.
            default:
                PlayerControlsBinding playerControlsBinding4 = this.binding;
                TvPlayerActivity tvPlayerActivity4 = this.activity;
                if (z) {
                    playerControlsBinding4.actionText.setText(R.string.title_subtitle);
                    tvPlayerActivity4.setTopMargin(R.id.buttonSubtitle);
                    return;
                }
                return;
        }
    }
}
