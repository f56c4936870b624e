/*
 * Exposes the loading layout's progress bar as a typed field; the subclass supplies the view found
 * in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public LoadingBinding(Object _bindingComponent, View _root, ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
    }

}
