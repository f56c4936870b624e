/*
 * Abstract base binding that holds one image view and two DpadRecyclerView references for a
 * layout, with zero observable fields passed to ViewDataBinding; subclasses map the views from the
 * layout and supply them here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public abstract class DpadRecyclerBinding extends androidx.databinding.ViewDataBinding {

    public DpadRecyclerBinding(Object bc, View root, ImageView imageView,
            DpadRecyclerView recyclerView, DpadRecyclerView secondRecyclerView) {
        super(bc, root, 0);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
    }

    public final ImageView imageView;
    public final DpadRecyclerView recyclerView;
    public final DpadRecyclerView secondRecyclerView;

}
