/*
 * An ImageResult that carries one integer size, fixed at construction.
 */
package app.image;

import g8.ImageResult;

public final class SizedResult extends ImageResult {

  public final int size;

  public SizedResult(int size) {
    super();
    this.size = size;
  }

}
