/*
 * Holds final references to an ImageView and three TextViews, assigned once by the constructor in
 * the order a subclass must pass them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileMenuBaseBinding extends ViewDataBinding {

    public final ImageView buttonBack;

    public final TextView textChangePassword;

    public final TextView textManageProfile;

    public final TextView textSignOut;

    public ProfileMenuBaseBinding(Object _bindingComponent, View _root, ImageView buttonBack,
            TextView textChangePassword, TextView textManageProfile, TextView textSignOut) {
        // Zero local fields: nothing in this binding is observed for changes.
        super(_bindingComponent, _root, 0);
        this.buttonBack = buttonBack;
        this.textChangePassword = textChangePassword;
        this.textManageProfile = textManageProfile;
        this.textSignOut = textSignOut;
    }
}
