package app.download;

import app.image.ForwardingSource;

import constants.ColorConstants;

import http.MediaType2;
import http.ResponseBody2;

import stream.BufferedSource;
import stream.LazyValue;

/**
 * mode 0 counts progress through DownloadProgressSource, and mode 1 wraps the body in a plain
 * forwarding source. The constructor used fixes mode.
 */
public final class ProgressBody extends ResponseBody2 {
    public LazyValue cachedSource;
    public Object cacheListener;
    public final ResponseBody2 delegate;
    public final int mode;

    public ProgressBody(ResponseBody2 body, CacheListener cacheListener) {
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
    public final MediaType2 contentType() {
        switch (this.mode) {
            case 0:
                return this.delegate.contentType();
            default:
                return this.delegate.contentType();
        }
    }

    /**
     * The counting source is built once and cached, so repeated calls share one buffer and no
     * bytes are counted twice.
     */
    @Override
    public final BufferedSource source() {
        switch (this.mode) {
            case 0:
                LazyValue source = this.cachedSource;
                if (source == null) {
                    source = ColorConstants.buffer(new DownloadProgressSource(this, this.delegate.source()));
                    this.cachedSource = source;
                }
                return source;
            default:
                return this.cachedSource;
        }
    }

    /**
     * Only mode 1 closes the delegate directly. Mode 0 leaves closing to the base class.
     */
    @Override
    public final void close() {
        switch (this.mode) {
            case 1:
                this.delegate.close();
                return;
            default:
                super.close();
                return;
        }
    }

    /**
     * The source is built here, so source() in mode 1 never returns null.
     */
    public ProgressBody(ResponseBody2 body) {
        this.mode = 1;
        this.delegate = body;
        this.cachedSource = ColorConstants.buffer(new ForwardingSource(this, body.source()));
    }
}
