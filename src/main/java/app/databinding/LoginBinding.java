/*
 * Holds a login form's action button and three edit fields; the constructor stores emailEdit,
 * displayNameEdit and passwordEdit in firstEdit, secondEdit and thirdEdit, in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {

    public final CustomButton actionButton;

    /**
     * Set from the constructor's emailEdit argument.
     */
    public final EditText firstEdit;

    public final EditText secondEdit;

    public final EditText thirdEdit;

    public LoginBinding(Object _bindingComponent, View _root, CustomButton actionButton, EditText emailEdit,
                           EditText displayNameEdit, EditText passwordEdit
    ) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.firstEdit = emailEdit;
        this.secondEdit = displayNameEdit;
        this.thirdEdit = passwordEdit;
    }

}
