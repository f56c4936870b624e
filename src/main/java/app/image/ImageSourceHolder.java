package app.image;

import ge.BufferedSource;

import g8.ImageResult;

import java.io.Closeable;

/**
 * A class that holds an image's {@link BufferedSource}, its metadata, and any resources that are
 * released when it is closed.
 */
public abstract class ImageSourceHolder implements Closeable {

  /**
   * May return null; FileImageSource always does.
   */
  public abstract ImageResult metadata();

  /**
   * The shown implementations throw IllegalStateException after close.
   */
  public abstract BufferedSource source();

}
