package episode;

import java.util.Collections;
import java.util.Map;

/**
 * One playable source of an episode: its label ("Server S1", "Server D1"), its stream url and the
 * request headers the stream needs. The empty server (no url) stands for "none chosen yet".
 */
public final class StreamingServer {
    public final String name;
    public final String url;
    public final Map<String, String> headers;

    public StreamingServer(String name, String url, Map<String, String> headers) {
        this.name = name == null ? "" : name;
        this.url = url == null ? "" : url;
        this.headers = headers == null ? Collections.emptyMap() : headers;
    }

    public StreamingServer() {
        this("", "", null);
    }
}
