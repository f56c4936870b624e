/*
 * Holds final references to an ImageView and a plain View, each set once by a subclass
 * constructor. The 0 passed to ViewDataBinding means no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class MovieItemBaseBinding extends ViewDataBinding {

    /**
     * Set in the static block, so it is not a constant variable and is read at run time.
     */
    public static final int DEFAULT_VALUE;

    public final ImageView imageMovie;

    public final View viewSelected;

    static {
        DEFAULT_VALUE = 0;
    }

    public MovieItemBaseBinding(Object _bindingComponent, View _root, ImageView imageMovie,
            View viewSelected) {
        super(_bindingComponent, _root, 0);
        this.imageMovie = imageMovie;
        this.viewSelected = viewSelected;
    }
}
