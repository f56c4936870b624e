/*
 * Base for the search screen binding. It keeps the keyboard, the results list, the search text and
 * the binding of the included no-result layout. The 1 passed to the superclass reserves one
 * observable local field, whereas every other base in this package passes 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.evderen.android.tv.customviews.keyboard.KeyboardView;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBaseBinding extends ViewDataBinding {
  public final KeyboardView keyboard;

  public final NoResultLayoutBaseBinding noResultLayout;

  public final DpadRecyclerView resultsRecycler;

  public final TextView searchText;

  public SearchBaseBinding(Object bindingOwner, View root,
      KeyboardView keyboard, NoResultLayoutBaseBinding noResultLayout,
      DpadRecyclerView resultsRecycler, TextView searchText) {
    super(bindingOwner, root, 1);
    this.keyboard = keyboard;
    this.noResultLayout = noResultLayout;
    this.resultsRecycler = resultsRecycler;
    this.searchText = searchText;
  }
}
