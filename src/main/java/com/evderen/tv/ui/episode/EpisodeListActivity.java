/*
 * Loads the episode numbers of one anime, shows them in a ten-column grid and opens the player for
 * a chosen episode. onCreate reads the anime and category from the intent, builds the views and
 * adapters, then asks the repository for episodes. The callback picks a list for the category, and
 * then either splits it into hundred-wide range tabs or shows it whole. The full list is kept in a
 * field that tab filtering and the player launch both read.
 */
package com.evderen.tv.ui.episode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.EvderenApp;
import com.evderen.tv.R;
import com.evderen.tv.data.model.AnimeSummary;
import com.evderen.tv.data.model.AnivexaEpisodeResponse;
import com.evderen.tv.data.repository.AnimeRepository;
import com.evderen.tv.ui.player.PlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EpisodeListActivity extends AppCompatActivity {

    /**
     * Intent keys read by onCreate; start fills both.
     */
    public static final String EXTRA_ANIME = "extra_anime";
    public static final String EXTRA_CATEGORY = "extra_category";

    private AnimeSummary anime;
    /**
     * Used when the intent carries no category; start always supplies one, falling back to sub for
     * null.
     */
    private String category = "sub";

    private AnimeRepository repository;
    private EpisodeAdapter episodeAdapter;
    private EpisodeRangeTabAdapter tabAdapter;

    private ImageView imageBack;
    private TextView textTitleEpisodes;
    private TextView textAnimeName;
    private RecyclerView recyclerTab;
    private RecyclerView recyclerEpisode;
    private ProgressBar pbEpisodesLoading;
    private TextView tvNoEpisodes;

    /**
     * Every episode number for the chosen category, in the order the response gave.
     */
    private List<Integer> currentCategoryEpisodes = new ArrayList<>();

    public static void start(Context context, AnimeSummary anime, String category) {
        Intent intent = new Intent(context, EpisodeListActivity.class);
        intent.putExtra(EXTRA_ANIME, anime);
        intent.putExtra(EXTRA_CATEGORY, category != null ? category : "sub");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode_list);

        anime = (AnimeSummary) getIntent().getSerializableExtra(EXTRA_ANIME);
        // Overrides the default only when the key exists, so an intent without it keeps sub.
        if (getIntent().hasExtra(EXTRA_CATEGORY)) {
            category = getIntent().getStringExtra(EXTRA_CATEGORY);
        }

        // Without an anime there is nothing to show, so the screen closes before the repository
        // and views are touched; initViews would otherwise fail when it reads the title.
        if (anime == null) {
            finish();
            return;
        }

        repository = ((EvderenApp) getApplication()).getRepository();

        initViews();
        loadEpisodes();
    }

    private void initViews() {
        imageBack = findViewById(R.id.imageBack);
        textTitleEpisodes = findViewById(R.id.textTitleEpisodes);
        textAnimeName = findViewById(R.id.textAnimeName);
        recyclerTab = findViewById(R.id.recyclerTab);
        recyclerEpisode = findViewById(R.id.recyclerEpisode);
        pbEpisodesLoading = findViewById(R.id.pb_episodes_loading);
        tvNoEpisodes = findViewById(R.id.tv_no_episodes);

        textAnimeName.setText(anime.getDisplayTitle());

        if (imageBack != null) {
            imageBack.setOnClickListener(v -> finish());
            imageBack.setOnFocusChangeListener((v, hasFocus) -> {
                imageBack.setColorFilter(hasFocus ? Color.parseColor("#D9232E") : Color.WHITE);
            });
        }

        // Episode grid with 10 columns
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 10);
        recyclerEpisode.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView that its own size does not change with adapter contents, so
        // updates need not relayout the parent.
        recyclerEpisode.setHasFixedSize(true);
        recyclerEpisode.setItemAnimator(null); // no item animations

        episodeAdapter = new EpisodeAdapter(this::onEpisodeSelected);
        recyclerEpisode.setAdapter(episodeAdapter);

        // RecyclerView for range tabs
        tabAdapter = new EpisodeRangeTabAdapter(this::onRangeSelected);
        recyclerTab.setAdapter(tabAdapter);
    }

    private void loadEpisodes() {
        // Only the progress bar stays visible until the callback decides which views to show.
        pbEpisodesLoading.setVisibility(View.VISIBLE);
        tvNoEpisodes.setVisibility(View.GONE);
        recyclerTab.setVisibility(View.GONE);
        recyclerEpisode.setVisibility(View.GONE);

        repository.getAnivexaEpisodes(anime.getId(), new AnimeRepository.DataCallback<AnivexaEpisodeResponse>() {
            @Override
            public void onSuccess(AnivexaEpisodeResponse data) {
                pbEpisodesLoading.setVisibility(View.GONE);
                bindEpisodes(data);
            }

            @Override
            public void onError(String error) {
                // The tabs and grid stay hidden from the earlier step, leaving only the empty
                // message.
                pbEpisodesLoading.setVisibility(View.GONE);
                tvNoEpisodes.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindEpisodes(AnivexaEpisodeResponse data) {
        List<Integer> list = null;

        // A dub list is tried only for the dub category. An empty or missing dub list, like any
        // other category, falls through to the sub list and then to the plain episode list.
        if ("dub".equalsIgnoreCase(category)) {
            list = data.getDubEpisodes();
        }

        if (list == null || list.isEmpty()) {
            list = data.getSubEpisodes();
            if (list == null || list.isEmpty()) {
                list = data.getEpisodes();
            }
        }

        if (list == null || list.isEmpty()) {
            tvNoEpisodes.setVisibility(View.VISIBLE);
            recyclerTab.setVisibility(View.GONE);
            recyclerEpisode.setVisibility(View.GONE);
            return;
        }

        // Copied so that later changes to the response list do not alter the shown data.
        currentCategoryEpisodes = new ArrayList<>(list);
        tvNoEpisodes.setVisibility(View.GONE);
        recyclerEpisode.setVisibility(View.VISIBLE);

        int total = currentCategoryEpisodes.size();
        // Tabs span the lowest to the highest episode number, and their bounds are compared with
        // episode numbers. For example, episodes 1 to 250 give tabs 1 - 100, 101 - 200 and 201 - 250.
        if (total > 100) {
            // The check counts episodes while the ranges use their values: 126 episodes numbered 5
            // to 130 give tabs 5 - 104 and 105 - 130, and 90 episodes numbered 200 to 289 show
            // without tabs.
            recyclerTab.setVisibility(View.VISIBLE);
            List<EpisodeRangeTabAdapter.Range> ranges = new ArrayList<>();
            int first = Collections.min(currentCategoryEpisodes);
            int last = Collections.max(currentCategoryEpisodes);
            for (int i = first; i <= last; i += 100) {
                int end = Math.min(i + 99, last);
                ranges.add(new EpisodeRangeTabAdapter.Range(i, end));
            }
            tabAdapter.setRanges(ranges);
            
            // Default select the first range
            onRangeSelected(ranges.get(0).start, ranges.get(0).end);
        } else {
            recyclerTab.setVisibility(View.GONE);
            episodeAdapter.setEpisodes(currentCategoryEpisodes);
            
            // Delay focus to ensure view is laid out
            recyclerEpisode.post(() -> {
                // Runs after the queued layout pass; with no laid-out child, nothing gets focus.
                if (recyclerEpisode.getChildCount() > 0) {
                    recyclerEpisode.getChildAt(0).requestFocus();
                }
            });
        }
    }

    private void onRangeSelected(int start, int end) {
        List<Integer> filtered = new ArrayList<>();
        // Filters by episode number and keeps the original order; a range with no numbers in it
        // leaves the grid empty.
        for (int ep : currentCategoryEpisodes) {
            if (ep >= start && ep <= end) {
                filtered.add(ep);
            }
        }
        episodeAdapter.setEpisodes(filtered);
        
        // Focus the first item of the filtered episodes
        recyclerEpisode.post(() -> {
            if (recyclerEpisode.getChildCount() > 0) {
                recyclerEpisode.getChildAt(0).requestFocus();
            }
        });
    }

    private void onEpisodeSelected(int ep) {
        // Passes a copy of the whole category list, not just the current range, with the category
        // and a start position of 0.
        ArrayList<Integer> allEpisodes = new ArrayList<>(currentCategoryEpisodes);
        PlayerActivity.start(this, anime, ep, category, 0L, allEpisodes);
    }
}
