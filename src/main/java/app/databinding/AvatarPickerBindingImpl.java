/*
 * Builds the avatar picker binding from an inflated view tree. Resource ids are mapped to array
 * slots, and the slots are cast and passed to the base class. A dirty flag records whether a
 * rebind is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public final class AvatarPickerBindingImpl extends AvatarPickerBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout, so
     * the array needs 4 entries for slots 1 to 3.
     */
    public static final android.util.SparseIntArray viewIds;

    static {

        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.textManageProfile, 1);
        viewIds.put(R.id.recyclerAvatar, 2);
        viewIds.put(R.id.buttonSave, 3);
    }

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public AvatarPickerBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, null, viewIds));
    }

    private AvatarPickerBindingImpl(View root, Object[] bindings) {
        super(
            null,
            root,
            (CustomButton) bindings[3],
            (RecyclerView) bindings[2]
        );

        // Views of the layout that have no field of their own
        TextView manageProfileText = (TextView) bindings[1];

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {

        synchronized(this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();

    }

}
