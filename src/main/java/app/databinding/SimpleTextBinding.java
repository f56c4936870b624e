/*
 * Exposes a single TextView as a typed field for a layout that has no binding variables;
 * variablesCount is zero.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {

    public static final int variablesCount = 0 ;

    public final TextView textView;

    public SimpleTextBinding(Object _bindingComponent, View _root, TextView textView
    ) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

}
