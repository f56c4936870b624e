/*
 * Builds, once at class load, an insertion-ordered set of four image MIME types: JPEG, WebP, HEIC
 * and HEIF.
 */
package app.image;

import cb.ViewModelFactories;

import java.util.LinkedHashSet;

/**
 * A set of image MIME types.
 */
public abstract class ImageMimeTypes {

  public static final LinkedHashSet supportedMimeTypes;

  static {
    String[] types = new String[] {"image/jpeg", "image/webp", "image/heic", "image/heif"};
    LinkedHashSet set = new LinkedHashSet<>(ViewModelFactories.mapCapacity(4));
    for (String type : types) {
      set.add(type);
    }
    supportedMimeTypes = set;
  }

}
