/*
 * Base binding for a layout with a single view, exposed as placeholderView with no binding
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    public final View placeholderView;

    public EmptyBinding(Object _bindingComponent, View _root, View placeholderView
    ) {
        super(_bindingComponent, _root, 0);
        this.placeholderView = placeholderView ; 
    }

}
