/*
 * Maps seven view ids to slots 1 to 7 and passes the two CustomButtons to the base class. The
 * other five are type-checked locally, and the root ConstraintLayout is tagged with this binding.
 * invalidateAll marks a rebind as pending, and executeBindings clears the mark without changing
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

public final class WelcomeBinding extends WelcomeBaseBinding {
    /**
     * Slot numbers must match the indexes read in the private constructor. The highest slot is 7,
     * hence an array size of 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLogo, 1);
        sViewsWithIds.put(R.id.textTitleWelcome, 2);
        sViewsWithIds.put(R.id.textTitleAppName, 3);
        sViewsWithIds.put(R.id.textMessageWelcome, 4);
        sViewsWithIds.put(R.id.buttonWatch, 5);
        sViewsWithIds.put(R.id.buttonSignIn, 6);
        sViewsWithIds.put(R.id.guideLine, 7);
    }

    /**
     * Starting at -1, a nonzero value, means hasPendingBindings is true before invalidateAll is
     * first called.
     */
    public long dirtyFlags = -1;

    public WelcomeBinding(View root) {
        this(root, mapBindings(root, 8, null, sViewsWithIds));
    }

    private WelcomeBinding(View root, Object[] bindings) {
        // buttonSignIn is slot 6 and buttonWatch is slot 5, passed in base-constructor order
        // rather than slot order. Both are CustomButton, so the casts would not catch a swap.
        super(null, root, ((CustomButton) bindings[6]),
                ((CustomButton) bindings[5]));
        // Views with an id but no field; the casts still check their types.
        Guideline guideLine = (Guideline) bindings[7];
        ImageView imageLogo = (ImageView) bindings[1];
        TextView textMessageWelcome = (TextView) bindings[4];
        TextView textTitleAppName = (TextView) bindings[3];
        TextView textTitleWelcome = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under R.id.dataBinding for later lookup.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the only effect; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
