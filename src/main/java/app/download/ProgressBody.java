/*
 * Wraps a ResponseBody, taking its length and type from the delegate, in one of two modes set by
 * the constructor. In mode 0 the first source() call wraps the delegate's source in a
 * DownloadProgressSource that reports to cacheListener. In mode 1 the source is built at once as a
 * plain forwarding source, and close goes straight to the delegate.
 */
package app.download;

import okio.ForwardingSource;

import okio.Okio;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class ProgressBody extends ResponseBody {
    public BufferedSource cachedSource;
    public Object cacheListener;
    public final ResponseBody delegate;
    public final int mode;

    public ProgressBody(ResponseBody body, CacheListener cacheListener) {
        this.mode = 0;
        this.delegate = body;
        this.cacheListener = cacheListener;
    }

    @Override
    public final long contentLength() {
        switch (this.mode) {
            case 0:
                return this.delegate.contentLength();
            default:
                return this.delegate.contentLength();
        }
    }

    @Override
    public final MediaType contentType() {
        switch (this.mode) {
            case 0:
                return this.delegate.contentType();
            default:
                return this.delegate.contentType();
        }
    }

    @Override
    public final BufferedSource source() {
        switch (this.mode) {
            case 0:
                BufferedSource source = this.cachedSource;
                if (source == null) {
                    // The wrapped source is cached so that repeated source() calls share one
                    // buffer and one byte count; a new wrapper on each call would restart the
                    // progress and lose bytes already buffered.
                    source = Okio.buffer(new DownloadProgressSource(this, this.delegate.source()));
                    this.cachedSource = source;
                }
                return source;
            default:
                return this.cachedSource;
        }
    }

    @Override
    public final void close() {
        switch (this.mode) {
            case 1:
                this.delegate.close();
                return;
            default:
                // Goes through ResponseBody's own close rather than the delegate's.
                super.close();
                return;
        }
    }

    /**
     * No listener is kept here, so cacheListener stays null.
     */
    public ProgressBody(ResponseBody body) {
        this.mode = 1;
        this.delegate = body;
        this.cachedSource = Okio.buffer(new ForwardingSource(body.source()) { });
    }
}
