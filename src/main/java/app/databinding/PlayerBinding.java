/*
 * Gives typed access to the playback screen's StyledPlayerView and its progress bar; a subclass
 * looks both up in the inflated layout and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerBinding extends ViewDataBinding {

    public final StyledPlayerView playerView;

    public final ProgressBar progressBar;

    public PlayerBinding(Object _bindingComponent, View _root, StyledPlayerView playerView, ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, 0);
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

}
