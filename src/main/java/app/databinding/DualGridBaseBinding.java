/*
 * Keeps two vertical grid views, a date grid and a release grid, as public fields for subclasses
 * built from a layout with no observable local fields.
 */
package app.databinding;

import android.view.View;

import com.evderen.tv.ui.common.CustomVerticalGridView;

import androidx.databinding.ViewDataBinding;

public abstract class DualGridBaseBinding extends ViewDataBinding {
  public final CustomVerticalGridView dateGrid;

  public final CustomVerticalGridView releaseGrid;

  public DualGridBaseBinding(Object bindingOwner, View root,
      CustomVerticalGridView dateGrid, CustomVerticalGridView releaseGrid) {
    super(bindingOwner, root, 0);
    this.dateGrid = dateGrid;
    this.releaseGrid = releaseGrid;
  }
}
