/*
 * Abstract base binding holding a tab's text view and its selection view, with a NONE constant of
 * 0 set in a static block and no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TabBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final TextView tabTextView;
    public final View tabSelectedView;

    public TabBaseBinding(Object bc, View root, TextView tabTextView, View tabSelectedView) {
        super(bc, root, 0);
        this.tabTextView = tabTextView;
        this.tabSelectedView = tabSelectedView;
    }

}
