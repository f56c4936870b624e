/*
 * Holds the registration form's views: a back button, a TextView acting as register button, four
 * edit fields for display name, email, password and confirmation, and a progress bar. The subclass
 * passes each view in, and the constructor assigns it to the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RegisterBinding extends ViewDataBinding {

    public final ImageView backButton;

    /**
     * Typed as TextView, so only TextView methods are available on this button.
     */
    public final TextView registerButton;

    public final EditText confirmPasswordEdit;

    public final EditText displayNameEdit;

    public final EditText emailEdit;

    public final EditText passwordEdit;

    public final ProgressBar progressBar;

    public RegisterBinding(Object _bindingComponent, View _root,  ImageView backButton, TextView registerButton,
                              EditText confirmPasswordEdit, EditText displayNameEdit, EditText emailEdit,
                              EditText passwordEdit, ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.registerButton = registerButton;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.displayNameEdit = displayNameEdit;
        this.emailEdit = emailEdit;
        this.passwordEdit = passwordEdit;
        this.progressBar = progressBar;
    }

}
