/*
 * Forwards reads, skips and close to a wrapped stream, and reports a fixed large available count
 * until any read returns -1, after which available reports 0.
 */
package app.image;

import java.io.IOException;
import java.io.InputStream;

public final class EofAwareInputStream extends InputStream {

  public final InputStream delegate;
  /**
   * Not decremented by reads; only reaching end of stream changes it, to 0.
   */
  public int available = 1073741824;

  public EofAwareInputStream(InputStream delegate) {
    this.delegate = delegate;
  }

  @Override
  public final int available() {
    return available;
  }

  @Override
  public final void close() throws IOException {
    delegate.close();
  }

  @Override
  public final int read() throws IOException {
    int b = delegate.read();
    if (b == -1) {
      available = 0;
    }
    return b;
  }

  @Override
  public final long skip(long byteCount) throws IOException {
    // Skipping does not update the available count, even when it reaches the end.
    return delegate.skip(byteCount);
  }

  @Override
  public final int read(byte[] b) throws IOException {
    int bytes = delegate.read(b);
    if (bytes == -1) {
      available = 0;
    }
    return bytes;
  }

  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    int bytes = delegate.read(b, off, len);
    if (bytes == -1) {
      available = 0;
    }
    return bytes;
  }

}
