/*
 * Gives typed access to the one text view showing an episode number; variablesCount is zero
 * because no binding variables exist.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EpisodeNumberBinding extends ViewDataBinding {

    public static final int variablesCount = 0 ;

    public final TextView episodeNumberText;

    public EpisodeNumberBinding(Object _bindingComponent, View _root, TextView episodeNumberText
    ) {
        super(_bindingComponent, _root, 0);
        this.episodeNumberText = episodeNumberText;
    }

}
