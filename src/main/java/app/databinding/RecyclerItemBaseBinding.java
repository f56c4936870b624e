/*
 * Base for a list item binding that keeps a main image, a nested RecyclerView and a title text
 * view, each assigned once in the constructor with no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerItemBaseBinding extends ViewDataBinding {
  public final ImageView mainImage;

  public final RecyclerView itemsRecycler;

  public final TextView titleText;

  public RecyclerItemBaseBinding(Object bindingOwner, View root,
      ImageView mainImage, RecyclerView itemsRecycler,
      TextView titleText) {
    super(bindingOwner, root, 0);
    this.mainImage = mainImage;
    this.itemsRecycler = itemsRecycler;
    this.titleText = titleText;
  }
}
