package com.evderen.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for anivexa/subtitles/{id}/{ep}: the subtitle tracks found for one episode.
 */
public class AnivexaSubtitleResponse implements Serializable {
    @SerializedName("success")
    private boolean success;

    @SerializedName("subtitles")
    private List<AnivexaStreamResponse.SubtitleTrack> subtitles;

    public boolean isSuccess() {
        return success;
    }

    public List<AnivexaStreamResponse.SubtitleTrack> getSubtitles() {
        return subtitles;
    }
}
