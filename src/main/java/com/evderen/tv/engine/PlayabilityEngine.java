package com.evderen.tv.engine;

import com.evderen.tv.server.StreamHeaders;

/**
 * The playback side of a viewing session for AnimeRepository. Streams resolved during a session
 * leave their provider's headers active in StreamHeaders; ending the session puts the default
 * (FlixCloud) headers back so the next session's first stream starts clean.
 */
public class PlayabilityEngine {

    public void clearSession() {
        StreamHeaders.useFlixcloud();
    }
}
