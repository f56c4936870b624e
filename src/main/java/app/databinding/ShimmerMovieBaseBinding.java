/*
 * Base for a placeholder movie card binding that keeps the movie image and a selection overlay
 * view. DEFAULT_VALUE is set to 0 by the static block.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ShimmerMovieBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView movieImage;

  public final View selectedOverlay;

  static {
    DEFAULT_VALUE = 0;
  }

  public ShimmerMovieBaseBinding(Object bindingOwner, View root,
      ImageView movieImage, View selectedOverlay) {
    super(bindingOwner, root, 0);
    this.movieImage = movieImage;
    this.selectedOverlay = selectedOverlay;
  }
}
