/*
 * Pairs a drawable with a flag telling whether it came from a cache, compared by value.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import ma.Intrinsics;

public final class DrawableResult {

  public final Drawable drawable;
  public final boolean fromCache;

  public DrawableResult(BitmapDrawable drawable, boolean fromCache) {
    this.drawable = drawable;
    this.fromCache = fromCache;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    boolean result = false;
    if (obj instanceof DrawableResult) {
      DrawableResult other = (DrawableResult) obj;
      // Equal only when the drawables are equal and both flags match.
      result = Intrinsics.areEqual(drawable, other.drawable) && fromCache == other.fromCache;
    }
    return result;
  }

  @Override
  public final int hashCode() {
    int hash = drawable.hashCode();
    hash = hash * 31;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so a drawable hash h
    // gives h*31+1231 when cached.
    hash += fromCache ? 1231 : 1237;
    return hash;
  }

}
