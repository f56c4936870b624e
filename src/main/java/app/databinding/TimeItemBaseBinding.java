/*
 * Holds a single final TextView reference set by a subclass constructor, and DEFAULT_VALUE is
 * fixed at 0 in the static block.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimeItemBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView textTime;

    static {
        DEFAULT_VALUE = 0;
    }

    public TimeItemBaseBinding(Object _bindingComponent, View _root, TextView textTime) {
        // Zero means ViewDataBinding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.textTime = textTime;
    }
}
