/*
 * Gson holder for one episode's id, number, title, thumbnail image, duration and filler flag.
 */
package com.evderen.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Episode details model.
 */
public class Episode implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("number")
    private int number;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("filler")
    private Boolean filler;

    public String getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    /**
     * A blank or missing title falls back to "Episode " plus the number, for example "Episode 7";
     * a present title is returned untrimmed.
     */
    public String getTitle() {
        if (title == null || title.trim().isEmpty()) {
            return "Episode " + number;
        }
        return title;
    }

    public String getImage() {
        return image;
    }

    public Integer getDuration() {
        return duration;
    }

    public boolean isFiller() {
        // A null filler flag counts as not filler.
        return filler != null && filler;
    }
}
