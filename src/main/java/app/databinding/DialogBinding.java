/*
 * Exposes a dialog's title, message and two buttons as typed fields; the negative button is a
 * CustomButton while the positive one is only a TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {

    /**
     * Zero: the binding declares no variables, and its subclass writes no view when bindings
     * execute.
     */
    public static final int variablesCount = 0 ;

    public final CustomButton negativeButton;

    public final TextView positiveButton ;

    public final TextView messageText;

    public final TextView titleText;

    public DialogBinding(Object _bindingComponent, View _root, CustomButton negativeButton, TextView positiveButton ,
                            TextView messageText , TextView titleText
    ) {
        super(_bindingComponent, _root, 0);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

}
