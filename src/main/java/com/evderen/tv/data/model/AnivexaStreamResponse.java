/*
 * Gson holder for one stream lookup. It carries a success flag and error text; the provider,
 * category and episode the reply refers to; and a stream URL with its type, a header map and
 * subtitle tracks. getType falls back to hls when the type is absent. Each SubtitleTrack builds a
 * display name from whichever label field is filled.
 */
package com.evderen.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Response model for streaming links.
 */
public class AnivexaStreamResponse implements Serializable {
    @SerializedName("success")
    private boolean success;

    @SerializedName("provider")
    private String provider;

    @SerializedName("category")
    private String category;

    @SerializedName("episode")
    private int episode;

    /**
     * Boxed, so a missing key stays null; this lets callers tell "not reported" from false, but
     * they must check for null before unboxing.
     */
    @SerializedName("hasDub")
    private Boolean hasDub;

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private String type;

    @SerializedName("headers")
    private Map<String, String> headers;

    @SerializedName("subtitles")
    private List<SubtitleTrack> subtitles;

    @SerializedName("error")
    private String error;

    public Boolean getHasDub() {
        return hasDub;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getProvider() {
        return provider;
    }

    public String getCategory() {
        return category;
    }

    public int getEpisode() {
        return episode;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        // Defaults to "hls" when the JSON omits type.
        return type != null ? type : "hls";
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public List<SubtitleTrack> getSubtitles() {
        return subtitles;
    }

    public String getError() {
        return error;
    }

    public static class SubtitleTrack implements Serializable {
        @SerializedName("url")
        public String url;

        @SerializedName("language")
        public String language;

        @SerializedName("srclang")
        public String srclang;

        @SerializedName("label")
        public String label;

        @SerializedName("format")
        public String format;

        /**
         * default is a Java keyword, hence the name isDefault; the field is boxed, so a missing
         * key reads as null rather than false.
         */
        @SerializedName("default")
        public Boolean isDefault;

        /**
         * Returns the first non-empty of label, language and srclang, otherwise "Subtitle"; for
         * example, a null label and language "English" give "English".
         */
        public String getDisplayName() {
            if (label != null && !label.isEmpty()) return label;
            if (language != null && !language.isEmpty()) return language;
            if (srclang != null && !srclang.isEmpty()) return srclang;
            return "Subtitle";
        }
    }
}
