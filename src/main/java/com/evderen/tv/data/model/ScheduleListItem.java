/*
 * One row of a schedule list, either a time header or an anime card, chosen by which constructor
 * runs. getType returns the constant that tells the two apart. The field that does not apply to
 * that kind stays null.
 */
package com.evderen.tv.data.model;

import java.io.Serializable;

public class ScheduleListItem implements Serializable {
    public static final int TYPE_TIME_HEADER = 0;
    public static final int TYPE_ANIME_CARD = 1;

    /**
     * Fixed at construction, so an item never changes kind; check it before reading timeText or
     * anime.
     */
    private final int type;
    private final String timeText;
    private final AnimeSummary anime;

    public ScheduleListItem(String timeText) {
        this.type = TYPE_TIME_HEADER;
        this.timeText = timeText;
        this.anime = null;
    }

    public ScheduleListItem(AnimeSummary anime) {
        this.type = TYPE_ANIME_CARD;
        this.timeText = null;
        this.anime = anime;
    }

    public int getType() {
        return type;
    }

    public String getTimeText() {
        return timeText;
    }

    public AnimeSummary getAnime() {
        return anime;
    }
}
