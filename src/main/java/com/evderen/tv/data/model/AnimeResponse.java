/*
 * Gson holder for one page of search or list results: the page number, page size, total count, a
 * next-page flag and the AnimeSummary list. When the JSON omits the numeric fields they read as 0,
 * and hasNextPage reads as false.
 */
package com.evderen.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for search and list queries.
 */
public class AnimeResponse implements Serializable {
    @SerializedName("page")
    private int page;
    
    @SerializedName("perPage")
    private int perPage;
    
    @SerializedName("total")
    private int total;
    
    @SerializedName("hasNextPage")
    private boolean hasNextPage;
    
    @SerializedName("results")
    private List<AnimeSummary> results;

    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * Null when the response has no results key.
     */
    public List<AnimeSummary> getResults() {
        return results;
    }
}
