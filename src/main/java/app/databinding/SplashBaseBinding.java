/*
 * Abstract base binding exposing a single image view to subclasses, with no observable fields
 * registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class SplashBaseBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView splashImage;

    public SplashBaseBinding(Object bc, View root, ImageView splashImage) {
        super(bc, root, 0);
        this.splashImage = splashImage;
    }

}
