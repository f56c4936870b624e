package app.image;

import ge.Buffer;
import ge.BufferedSource;
import ge.Source;

import app.download.ExceptionCatchingBody;

import java.io.IOException;

import sd.ResponseBodyWrapper;

/**
 * A {@link ge.ForwardingSource} whose behaviour depends on {@link #mode}: mode 0 keeps the last read
 * failure, mode 1 also closes a response body on close, mode 2 reports read failures to a body.
 */
public final class InterceptingSource extends ge.ForwardingSource {

  /**
   * Fixed by the constructor to 0, 1 or 2; the type held in target depends on it.
   */
  public final int mode;
  public Object target;

  public InterceptingSource(BufferedSource source) {
    super(source);
    mode = 0;
  }

  public InterceptingSource(Source source, ResponseBodyWrapper responseBodyWrapper) {
    super(source);
    mode = 1;
    target = responseBodyWrapper;
  }

  public InterceptingSource(ExceptionCatchingBody body, BufferedSource source) {
    super(source);
    mode = 2;
    target = body;
  }

  @Override
  public final long read(Buffer sink, long byteCount) {
    try {
      switch (mode) {
        case 0:
          try {
            return super.read(sink, byteCount);
          } catch (Exception e) {
            // Keeps the exception in target before rethrowing it, so it can be read after the read
            // fails.
            target = e;
            throw e;
          }
        case 2:
          try {
            return super.read(sink, byteCount);
          } catch (IOException e) {
            ((ExceptionCatchingBody) target).thrownException = e;
            throw e;
          }
        default:
          return super.read(sink, byteCount);
      }
    } catch (Throwable th) {
      // Lets checked exceptions leave read without a throws clause; the throwable is rethrown
      // unchanged, not wrapped.
      throw rethrow(th);
    }
  }

  @Override
  public final void close() throws IOException {
    switch (mode) {
      case 1:
        ((ResponseBodyWrapper) target).body.close();
        super.close();
        return;
      default:
        super.close();
        return;
    }
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked, so any throwable passes through as it is.
    throw (T) thrown;
  }

}
