/*
 * An ImageResult subclass that adds no fields or behaviour.
 */
package app.image;

import g8.ImageResult;

public final class EmptyImageResult extends ImageResult {}
