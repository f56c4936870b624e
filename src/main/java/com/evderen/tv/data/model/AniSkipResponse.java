/*
 * Gson-mapped holders for a skip-times reply. The reply has a found flag, a status code, a message
 * and a list of results. Each result pairs a skip type and id with an interval of start and end
 * times and the episode length. Only found and results have getters here. statusCode and message
 * are filled during deserialization but nothing in this class reads them.
 */
package com.evderen.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for AniSkip API.
 */
public class AniSkipResponse implements Serializable {
    @SerializedName("found")
    private boolean found;
    
    @SerializedName("results")
    private List<SkipTimeResult> results;
    
    @SerializedName("statusCode")
    private int statusCode;
    
    @SerializedName("message")
    private String message;

    public boolean isFound() {
        return found;
    }

    /**
     * Gson leaves this null when the JSON has no results key, so check for null before iterating,
     * not only isFound.
     */
    public List<SkipTimeResult> getResults() {
        return results;
    }

    public static class SkipTimeResult implements Serializable {
        @SerializedName("interval")
        private SkipInterval interval;
        
        @SerializedName("skipType")
        private String skipType;
        
        @SerializedName("skipId")
        private String skipId;
        
        @SerializedName("episodeLength")
        private double episodeLength;

        public SkipInterval getInterval() {
            return interval;
        }

        public String getSkipType() {
            return skipType;
        }

        public String getSkipId() {
            return skipId;
        }

        public double getEpisodeLength() {
            return episodeLength;
        }
    }

    /**
     * Both bounds are doubles, so fractional times in the JSON are kept exactly as sent.
     */
    public static class SkipInterval implements Serializable {
        @SerializedName("startTime")
        private double startTime;
        
        @SerializedName("endTime")
        private double endTime;

        public double getStartTime() {
            return startTime;
        }

        public double getEndTime() {
            return endTime;
        }
    }
}
