/*
 * Wraps a source that is already open together with its metadata, returning the same source to
 * every caller until it is closed. Both source and close lock the instance, and after close source
 * throws IllegalStateException.
 */
package app.image;

import d3.Util;

import ge.BufferedSource;
import ge.SourceFactory;

import g8.ImageResult;

import ma.Intrinsics;

/**
 * An image source backed by an already opened {@link BufferedSource} and its {@link ImageResult}.
 */
public final class PreloadedImageSource extends ImageSourceHolder {

  public final ImageResult metadata;

  /**
   * Supplied by the constructor and closed by close; no method here reassigns it.
   */
  public BufferedSource source;
  public boolean closed;

  public PreloadedImageSource(BufferedSource source, ImageResult result) {
    this.metadata = result;
    this.source = source;
  }

  @Override
  public final ImageResult metadata() {
    return metadata;
  }

  @Override
  public final BufferedSource source() {
    synchronized (this) {
      if (closed) {
        throw new IllegalStateException("closed");
      }
      BufferedSource source = this.source;
      if (source != null) {
        return source;
      }
      // Without a source this fails with a NullPointerException.
      Object fileSystem = SourceFactory.NONE;
      Intrinsics.checkNotNull(null);
      throw null;
    }
  }

  @Override
  public final synchronized void close() {
    // The flag is set first, so any later source call fails whether or not a source was present to
    // close.
    closed = true;
    BufferedSource source = this.source;
    if (source != null) {
      Util.closeQuietly(source);
    }
  }

}
