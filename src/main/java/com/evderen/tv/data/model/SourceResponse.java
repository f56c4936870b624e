/*
 * Gson holder for a source reply. It carries a list of streams, each with URL, type and quality,
 * plus subtitle tracks with file, label and kind, and optional intro and outro skip ranges.
 * getPrimaryStreamUrl takes the first stream's URL, so list order decides the primary stream. This
 * SubtitleTrack is separate from the stream response's class of the same name and uses different
 * keys.
 */
package com.evderen.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for sources.
 */
public class SourceResponse implements Serializable {
    /**
     * intro and outro are null when their keys are absent, unlike the zero defaults inside
     * SkipTime.
     */
    @SerializedName("intro")
    private SkipTime intro;

    @SerializedName("outro")
    private SkipTime outro;

    @SerializedName("streams")
    private List<StreamSource> streams;

    @SerializedName("subtitles")
    private List<SubtitleTrack> subtitles;

    public List<StreamSource> getStreams() {
        return streams;
    }

    public List<SubtitleTrack> getSubtitles() {
        return subtitles;
    }

    public SkipTime getIntro() {
        return intro;
    }

    public SkipTime getOutro() {
        return outro;
    }

    /**
     * Returns null for a missing or empty list, and also when the first stream has no URL; later
     * streams are never tried.
     */
    public String getPrimaryStreamUrl() {
        if (streams != null && !streams.isEmpty()) {
            return streams.get(0).getUrl();
        }
        return null;
    }

    public static class StreamSource implements Serializable {
        @SerializedName("url")
        private String url;

        @SerializedName("type")
        private String type;

        @SerializedName("quality")
        private String quality;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getQuality() {
            return quality;
        }
    }

    public static class SubtitleTrack implements Serializable {
        @SerializedName("file")
        private String file;

        @SerializedName("label")
        private String label;

        @SerializedName("kind")
        private String kind;

        public String getFile() {
            return file;
        }

        public String getLabel() {
            // Falls back to "Unknown" for a missing label, while the other getters return raw,
            // possibly null, values.
            return label != null ? label : "Unknown";
        }

        public String getKind() {
            return kind;
        }
    }

    /**
     * start and end are primitive longs, so a missing key reads as 0, which callers cannot tell
     * apart from a real zero.
     */
    public static class SkipTime implements Serializable {
        @SerializedName("start")
        private long start;

        @SerializedName("end")
        private long end;

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }
    }
}
