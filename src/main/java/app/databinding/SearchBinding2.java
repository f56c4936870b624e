/*
 * Binds the search layout. It maps the root, a text view and a KeyboardView into three slots but
 * passes only the binding component and the root to RootBindingBase, so no child view is stored in
 * a field. A single dirty flag under this object's lock tracks pending rebinds, and the
 * constructor raises it through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.customviews.keyboard.KeyboardView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class SearchBinding2 extends RootBindingBase {

    public static final SparseIntArray searchViewIds;
    public long searchDirtyFlags;

    public SearchBinding2(View view) {
        // Three slots: the root ConstraintLayout at 0, textSearch at 1 and keyboardView at 2.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 3, (IncludedLayouts) null, searchViewIds));
    }

    private SearchBinding2(View view, Object[] bindings) {
        super(null, view);
        searchDirtyFlags = -1;
        final KeyboardView keyboardView = (KeyboardView) bindings[2];
        final TextView textSearch = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            searchDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return searchDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            searchDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        searchViewIds = new SparseIntArray();
        searchViewIds.put(com.evderen.android.tv.R.id.textSearch, 1);
        searchViewIds.put(com.evderen.android.tv.R.id.keyboardView, 2);
    }
}
