/*
 * Abstract base binding that holds an image view, a text view and an edit text for the
 * forgot-password layout, registering no observable fields; subclasses resolve those views and
 * pass them in.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ForgotPasswordBaseBinding extends androidx.databinding.ViewDataBinding {

    public ForgotPasswordBaseBinding(Object bc, View root, ImageView forgotImage, TextView forgotTitle,
            EditText emailEditText) {
        super(bc, root, 0);
        this.forgotImage = forgotImage;
        this.forgotTitle = forgotTitle;
        this.emailEditText = emailEditText;
    }

    public final ImageView forgotImage;
    public final TextView forgotTitle;
    public final EditText emailEditText;

}
