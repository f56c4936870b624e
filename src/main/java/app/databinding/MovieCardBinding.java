/*
 * Exposes the image view of a movie card as a typed field; no binding variables exist, so
 * variablesCount is zero.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class MovieCardBinding extends ViewDataBinding {

    public static final int variablesCount = 0 ;

    public final ImageView movieImage;

    public MovieCardBinding(Object _bindingComponent, View _root, ImageView movieImage
    ) {
        super(_bindingComponent, _root, 0);
        this.movieImage = movieImage;
    }

}
