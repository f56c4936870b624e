/*
 * Abstract base binding for a shimmer loading layout. It keeps the layout's LinearLayout and
 * ShimmerFrameLayout, and offers a static inflate that builds a binding for layout_shimmer_home.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerLayoutBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public ShimmerLayoutBinding(Object bc, View root, LinearLayout linearLayout,
            ShimmerFrameLayout shimmerLayout) {
        super(bc, root, 0);
        this.linearLayout = linearLayout;
        this.shimmerLayout = shimmerLayout;
    }

    public final LinearLayout linearLayout;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Inflates through data binding with a null binding component. attachToParent decides whether
     * the new root is added to parent, and the result type is taken from this method's declared
     * return type.
     */
    public static ShimmerLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                com.evderen.android.tv.R.layout.layout_shimmer_home, parent, attachToParent, null);
    }
}
