/*
 * Abstract base binding that carries the single loading image view and registers no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class LoadingBaseBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView loadingImage;

    public LoadingBaseBinding(Object bc, View root, ImageView loadingImage) {
        super(bc, root, 0);
        this.loadingImage = loadingImage;
    }

}
