/*
 * Holds the error screen's image, title, message and action button, and offers inflate as a way to
 * build the layout and its binding in one call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorBinding extends ViewDataBinding {

    public static final int variablesCount = 0 ;

    public final CustomButton actionButton;

    public final ImageView imageView;

    public final TextView messageText ;

    public final TextView titleText ;

    public ErrorBinding(Object _bindingComponent, View _root, CustomButton actionButton, ImageView imageView ,
                           TextView messageText , TextView titleText
    ) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Inflates R.layout.layout_error through ViewDataBinding.inflateInternal with no binding
     * component. attachToParent decides whether the new view is added to parent, or whether parent
     * only supplies layout params.
     */
    public static ErrorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                com.evderen.android.tv.R.layout.layout_error, parent, attachToParent, null);
    }
}
