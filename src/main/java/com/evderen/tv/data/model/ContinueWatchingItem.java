/*
 * Plain mutable record of where playback of one anime stopped. It holds the episode, the position
 * and duration in milliseconds, a progress percentage, whether the dub was playing and when the
 * anime was last watched. It carries no Gson annotations. The no-argument constructor leaves
 * zeros, false and a null anime until the setters fill them.
 */
package com.evderen.tv.data.model;

import java.io.Serializable;

public class ContinueWatchingItem implements Serializable {
    /**
     * animeId is stored apart from anime, so the id is still available when the summary is null;
     * nothing here keeps the two consistent.
     */
    private int animeId;
    private AnimeSummary anime;
    private int episodeNumber;
    private long positionMs;
    private long durationMs;
    /**
     * Stored as given rather than derived from positionMs and durationMs, so update it together
     * with them; for example, 600000 of 1200000 ms is 50.
     */
    private int progressPercent;
    private boolean isDub;
    private long lastWatchedTimestamp;

    public ContinueWatchingItem() {
    }

    /**
     * positionMs, durationMs and lastWatchedTimestamp are all long, so swapping these arguments
     * compiles without error and silently corrupts the record.
     */
    public ContinueWatchingItem(int animeId, AnimeSummary anime, int episodeNumber, long positionMs, long durationMs, int progressPercent, boolean isDub, long lastWatchedTimestamp) {
        this.animeId = animeId;
        this.anime = anime;
        this.episodeNumber = episodeNumber;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.progressPercent = progressPercent;
        this.isDub = isDub;
        this.lastWatchedTimestamp = lastWatchedTimestamp;
    }

    public int getAnimeId() {
        return animeId;
    }

    public void setAnimeId(int animeId) {
        this.animeId = animeId;
    }

    public AnimeSummary getAnime() {
        return anime;
    }

    public void setAnime(AnimeSummary anime) {
        this.anime = anime;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public long getPositionMs() {
        return positionMs;
    }

    public void setPositionMs(long positionMs) {
        this.positionMs = positionMs;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public boolean isDub() {
        return isDub;
    }

    public void setDub(boolean dub) {
        isDub = dub;
    }

    public long getLastWatchedTimestamp() {
        return lastWatchedTimestamp;
    }

    public void setLastWatchedTimestamp(long lastWatchedTimestamp) {
        this.lastWatchedTimestamp = lastWatchedTimestamp;
    }
}
