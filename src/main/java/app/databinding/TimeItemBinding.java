/*
 * Maps two view ids, passes the TextView at slot 1 to the base class and type-checks slot 2 as a
 * plain View. The root ConstraintLayout is then tagged with this binding. The pending flag is set
 * on construction and cleared by executeBindings, which changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;

public final class TimeItemBinding extends TimeItemBaseBinding {

    /**
     * Slot 0 is kept for the root, so the two ids take slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTime, 1);
        sViewsWithIds.put(R.id.view, 2);
    }

    public long dirtyFlags = -1;

    public TimeItemBinding(View root) {
        // Size 3 is one more than the highest slot, 2.
        this(root, mapBindings(root, 3, null, sViewsWithIds));
    }

    private TimeItemBinding(View root, Object[] bindings) {
        // Only bindings[1] is kept in a field, as textTime.
        super(null, root, ((TextView) bindings[1]));
        // View with an id but no field; the cast still checks its type.
        View view = (View) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag makes this binding retrievable from the root view.
        root.setTag(R.id.dataBinding, this);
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
            // Clearing the flag is the whole effect of a rebind here.
            this.dirtyFlags = 0;
        }
    }
}
