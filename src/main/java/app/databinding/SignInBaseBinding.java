/*
 * Holds final references to an ImageView, three TextViews, two EditTexts and a ProgressBar, each
 * set once from the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SignInBaseBinding extends ViewDataBinding {
    public final ImageView buttonBack;

    public final TextView buttonForgotPassword;

    public final TextView buttonRegister;

    public final TextView buttonSignIn;

    public final EditText editEmail;

    public final EditText editPassword;

    public final ProgressBar progressBar;

    /**
     * Parameters are positional. Same-typed views such as the three TextViews or the two EditTexts
     * can be swapped by a caller without any compile error, so a subclass must keep exactly this
     * order.
     */
    public SignInBaseBinding(Object _bindingComponent, View _root, ImageView buttonBack,
            TextView buttonForgotPassword, TextView buttonRegister, TextView buttonSignIn,
            EditText editEmail, EditText editPassword, ProgressBar progressBar) {
        // The 0 means ViewDataBinding has no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.buttonBack = buttonBack;
        this.buttonForgotPassword = buttonForgotPassword;
        this.buttonRegister = buttonRegister;
        this.buttonSignIn = buttonSignIn;
        this.editEmail = editEmail;
        this.editPassword = editPassword;
        this.progressBar = progressBar;
    }
}
