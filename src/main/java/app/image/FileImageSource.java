/*
 * Supplies a buffered source that is built on the first source call from the source factory and
 * file system, then cached and returned on each later call. Both source and close lock the
 * instance, so no source is handed out once close has run. metadata returns null.
 */
package app.image;

import d3.Util;

import ge.BufferedSource;
import ge.FileSystem;
import ge.LazyValue;
import ge.SourceFactory;

import g8.ImageResult;

import java.io.Closeable;

import x9.ColorConstants;

/**
 * An image source that lazily opens and buffers its source on first use.
 */
public final class FileImageSource extends ImageSourceHolder {

  public final FileSystem fileSystem;
  public final SourceFactory sourceFactory;
  public final String path;
  public final Closeable closeable;

  /**
   * Once true, source throws IllegalStateException.
   */
  public boolean closed;

  public LazyValue cachedSource;

  public FileImageSource(
      FileSystem fileSystem,
      SourceFactory sourceFactory,
      String path,
      Closeable closeable) {
    this.fileSystem = fileSystem;
    this.sourceFactory = sourceFactory;
    this.path = path;
    this.closeable = closeable;
  }

  @Override
  public final ImageResult metadata() {
    return null;
  }

  @Override
  public final synchronized BufferedSource source() {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    LazyValue cachedSource = this.cachedSource;
    if (cachedSource != null) {
      return cachedSource;
    }

    LazyValue bufferedSource = ColorConstants.buffer(sourceFactory.create(fileSystem));
    this.cachedSource = bufferedSource;
    return bufferedSource;
  }

  @Override
  public final synchronized void close() {
    // The cached source is closed only if source was ever called; the extra closeable is closed
    // whenever it is present.
    closed = true;
    LazyValue source = cachedSource;
    if (source != null) {
      Util.closeQuietly(source);
    }
    if (closeable != null) {
      Util.closeQuietly(closeable);
    }
  }

}
