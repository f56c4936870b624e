/*
 * Gson holder for which episode numbers are available: a combined list plus separate sub and dub
 * lists, a total count and two flags. The flags, lists and total are read from the JSON
 * independently and are not checked against each other.
 */
package com.evderen.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for sub/dub episode availability.
 */
public class AnivexaEpisodeResponse implements Serializable {
    @SerializedName("anilistId")
    private int anilistId;

    @SerializedName("totalEpisodes")
    private int totalEpisodes;

    @SerializedName("episodes")
    private List<Integer> episodes;

    @SerializedName("subEpisodes")
    private List<Integer> subEpisodes;

    @SerializedName("dubEpisodes")
    private List<Integer> dubEpisodes;

    @SerializedName("hasDub")
    private boolean hasDub;

    @SerializedName("hasSub")
    private boolean hasSub;

    public int getAnilistId() {
        return anilistId;
    }

    public int getTotalEpisodes() {
        return totalEpisodes;
    }

    /**
     * Each list getter returns null when its key is missing, so check for null as well as for
     * empty.
     */
    public List<Integer> getEpisodes() {
        return episodes;
    }

    public List<Integer> getSubEpisodes() {
        return subEpisodes;
    }

    public List<Integer> getDubEpisodes() {
        return dubEpisodes;
    }

    public boolean hasDub() {
        return hasDub;
    }

    public boolean hasSub() {
        return hasSub;
    }
}
