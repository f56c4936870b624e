/*
 * Reacts to focus changes on player control views, using the controls binding and a kind fixed at
 * construction. Kind 0 recolors the next-episode label and icon. Every other kind only clears the
 * shared action caption when its view gains focus.
 */
package app.player.tasks;

import android.view.View;

import com.evderen.android.tv.R;

import app.databinding.PlayerControlsBinding;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class BindingFocusListener implements View.OnFocusChangeListener {
    // Selects which player button this listener handles.
    public final int kind;
    public final PlayerControlsBinding binding;

    public BindingFocusListener(PlayerControlsBinding playerControlsBinding, int i) {
        this.kind = i;
        this.binding = playerControlsBinding;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                PlayerControlsBinding playerControlsBinding = this.binding;
                View materialButton = playerControlsBinding.nextEpisodeButton;
                // Only the next-episode button itself triggers the recolor; if this listener is
                // attached to any other view, focus changes there are ignored.
                if (Intrinsics.areEqual(view, materialButton)) {
                    // Gaining focus picks colorPrimary and losing it picks white, and the same
                    // resolved color goes to both the text and the image filter so they stay
                    // matched.
                    int color = ContextCompat.getColor(materialButton.getContext(), z ? R.color.colorPrimary : R.color.white);
                    playerControlsBinding.nextEpisodeText.setTextColor(color);
                    playerControlsBinding.nextEpisodeImage.setColorFilter(color);
                    return;
                }
                return;
            case 1:
                PlayerControlsBinding playerControlsBinding2 = this.binding;
                if (z) {
                    playerControlsBinding2.actionText.setText("");
                    return;
                }
                return;
            default:
                PlayerControlsBinding playerControlsBinding3 = this.binding;
                // Losing focus leaves the caption as it is; only gaining focus clears it.
                if (z) {
                    playerControlsBinding3.actionText.setText("");
                    return;
                }
                return;
        }
    }
}
