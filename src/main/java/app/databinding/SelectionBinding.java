/*
 * Binds the selection screen. Five slots are mapped, and the back image, the RecyclerView and the
 * title text are passed to RecyclerItemBaseBinding. Pending state is one long flag guarded by this
 * object's monitor: invalidateAll sets it to 1 and requests a rebind, and executeBindings resets
 * it to 0 without binding any values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class SelectionBinding extends RecyclerItemBaseBinding {

    public static final SparseIntArray selectionViewIds;
    public long selectionDirtyFlags;

    public SelectionBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 5, (IncludedLayouts) null, selectionViewIds));
    }

    private SelectionBinding(View view, Object[] bindings) {
        // The arguments follow the base constructor, not slot order: slot 1 (buttonBack), then
        // slot 4 (recyclerSelection), then slot 3 (textTitle).
        super(null, view, (ImageView) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[3]);
        // Non-zero means a rebind is pending; invalidateAll below overwrites the -1 with 1.
        selectionDirtyFlags = -1;
        final Guideline guideline = (Guideline) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            selectionDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return selectionDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            selectionDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        selectionViewIds = new SparseIntArray();
        selectionViewIds.put(com.evderen.android.tv.R.id.buttonBack, 1);
        selectionViewIds.put(com.evderen.android.tv.R.id.guideline, 2);
        selectionViewIds.put(com.evderen.android.tv.R.id.textTitle, 3);
        selectionViewIds.put(com.evderen.android.tv.R.id.recyclerSelection, 4);
    }
}
