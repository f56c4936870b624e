package com.evderen.tv.ui.main;

import com.evderen.tv.data.model.AnimeSummary;

import java.util.List;

/** One titled row of the main screen: the title RowAdapter shows and the cards its CardAdapter gets. */
public class AnimeRow {
    private final String title;
    private final List<AnimeSummary> items;

    public AnimeRow(String title, List<AnimeSummary> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<AnimeSummary> getItems() {
        return items;
    }
}
