/*
 * Holds final references to two CustomButtons, set once by a subclass constructor in the order
 * buttonSignIn, then buttonWatch.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evderen.android.tv.customviews.CustomButton;

public abstract class WelcomeBaseBinding extends ViewDataBinding {

    public final CustomButton buttonSignIn;

    public final CustomButton buttonWatch;

    public WelcomeBaseBinding(Object _bindingComponent, View _root,
            CustomButton buttonSignIn, CustomButton buttonWatch) {
        // The 0 means no local fields are observed.
        super(_bindingComponent, _root, 0);
        this.buttonSignIn = buttonSignIn;
        this.buttonWatch = buttonWatch;
    }
}
