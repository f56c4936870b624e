/*
 * Immutable holder of a URL, a LogRequestEnvelope and a String key, all public final fields set
 * only by the constructor.
 */
package app.download2;

import java.net.URL;

import app.logging.encoders.LogRequestEnvelope;

public final class DownloadRequest {

    public final URL url;

    public final LogRequestEnvelope options;

    public final String key;

    public DownloadRequest(URL url, LogRequestEnvelope options, String key) {
        this.url = url;
        this.options = options;
        this.key = key;
    }
}
