/*
 * Holds one shared constant, a Size built from 25 and 0.
 */
package app.tv.moviedetail;

import geometry.Size;

public abstract class Constants {
    public static final Size CONFIG = new Size(25, 0);
}
