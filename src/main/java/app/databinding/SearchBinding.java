/*
 * Binds the search screen and its included no-result layout. mapBindings uses includes to place
 * that layout's binding in slot 1, and viewsWithIds to fill slots 2 to 5. The constructor links
 * the include to this binding. executeBindings, hasPendingBindings, invalidateAll and
 * setLifecycleOwner each handle this binding first and then pass on to noResultLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.keyboard.KeyboardView;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding;

public final class SearchBinding extends SearchBaseBinding {
  /**
   * Records that the view in slot 0 contains an include tagged layout_no_result, whose binding
   * goes in slot 1.
   */
  public static final IncludedLayouts includes;

  public static final SparseIntArray viewsWithIds;

  public long mDirtyFlags = -1L;

  public SearchBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 6, includes, viewsWithIds));
  }

  private SearchBinding(View root, Object[] bindings) {
    super(null, root, (KeyboardView) bindings[3], (NoResultLayoutBaseBinding) bindings[1],
        (DpadRecyclerView) bindings[5], (TextView) bindings[2]);
    // Type check for a view the base binding does not keep
    TextView resultText = (TextView) bindings[4];
    // mapBindings may leave slot 1 null, hence the check. When the include is present, it records
    // this binding as the one containing it.
    ViewDataBinding noResultLayoutContainer = this.noResultLayout;
    if (noResultLayoutContainer != null) {
      noResultLayoutContainer.containingBinding = this;
    }
    ConstraintLayout bindingInstance0 = (ConstraintLayout) bindings[0];
    bindingInstance0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
    noResultLayout.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, so a clean parent with a dirty child
    // still returns true.
    if (noResultLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings true. The child is invalidated as well.
      mDirtyFlags = 2L;
    }
    noResultLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    noResultLayout.setLifecycleOwner(lifecycleOwner);
  }

  static {
    includes = new IncludedLayouts(6);
    SearchBinding.includes.setIncludes(0, 
        new int[] {1},
        new int[] {R.layout.layout_no_result},
        new String[] {"layout_no_result"});
    viewsWithIds = new SparseIntArray();
    SearchBinding.viewsWithIds.put(R.id.textSearch, 2);
    SearchBinding.viewsWithIds.put(R.id.keyboardView, 3);
    SearchBinding.viewsWithIds.put(R.id.textResult, 4);
    SearchBinding.viewsWithIds.put(R.id.recyclerResults, 5);
  }
}
