package com.evderen.tv.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.evderen.tv.EvderenApp;
import com.evderen.tv.data.HistoryManager;
import com.evderen.tv.data.WatchlistManager;
import com.evderen.tv.data.model.AnimeSummary;
import com.evderen.tv.data.model.ScheduleDateItem;
import com.evderen.tv.data.model.ScheduleListItem;
import com.evderen.tv.data.repository.AnimeRepository;
import com.evderen.tv.databinding.ActivityMainBinding;
import com.evderen.tv.ui.detail.DetailActivity;
import com.evderen.tv.ui.main.AnimeRow;
import com.evderen.tv.ui.main.HeroCardAdapter;
import com.evderen.tv.ui.main.RowAdapter;
import com.evderen.tv.ui.main.ScheduleAnimeAdapter;
import com.evderen.tv.ui.main.ScheduleDateAdapter;
import com.evderen.tv.ui.main.WatchlistAdapter;
import com.evderen.tv.ui.search.KeyboardAdapter;
import com.evderen.tv.ui.search.SearchResultAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Front end B's launcher screen: the splash until the first row arrives, then the side rail with home
 * (hero banner and rows), search by the on-screen keyboard, schedule and my list, and my board with
 * history. Every card opens DetailActivity.
 */
public class MainActivity extends AppCompatActivity {

    private static final int ROW_SIZE = 20;

    private ActivityMainBinding binding;
    private AnimeRepository repository;

    private RowAdapter rowAdapter;
    private HeroCardAdapter heroAdapter;
    private SearchResultAdapter searchAdapter;
    private ScheduleDateAdapter dateAdapter;
    private ScheduleAnimeAdapter scheduleAdapter;
    private WatchlistAdapter myListAdapter;
    private WatchlistAdapter historyAdapter;

    private final AnimeRow[] rows = new AnimeRow[5];
    private final StringBuilder query = new StringBuilder();
    private View shownPanel;
    private ScheduleDateItem scheduleDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = EvderenApp.getInstance().getRepository();

        setupHome();
        setupNav();
        setupSearch();
        setupSchedule();
        myListAdapter = new WatchlistAdapter(this::openDetail);
        binding.includeMyListView.rvMyList.setAdapter(myListAdapter);
        historyAdapter = new WatchlistAdapter(this::openDetail);
        binding.layoutHistory.rvHistory.setAdapter(historyAdapter);
        binding.layoutHistory.btnClearHistory.setOnClickListener(v -> {
            HistoryManager.clearHistory(this);
            showHistory();
        });
        binding.layoutHistory.btnCloseHistory.setOnClickListener(v -> showPanel(binding.layoutMyBoard.getRoot()));
        binding.layoutMyBoard.btnBoardHistory.setOnClickListener(v -> showHistory());
        binding.layoutMyBoard.btnBoardSettings.setOnClickListener(v -> showPanel(binding.layoutSettings.getRoot()));
        binding.layoutMyBoard.btnBoardClose.setOnClickListener(v -> showPanel(binding.layoutHomeView));
        binding.layoutSettings.btnSettingsBack.setOnClickListener(v -> showPanel(binding.layoutMyBoard.getRoot()));
        binding.layoutSettings.btnSettingsExit.setOnClickListener(v -> finish());

        loadHome();
    }

    private void setupHome() {
        rowAdapter = new RowAdapter(this::showHero, this::openDetail);
        binding.verticalGridView.setAdapter(rowAdapter);
        heroAdapter = new HeroCardAdapter((anime, position) -> showHero(anime), (anime, position) -> openDetail(anime));
        binding.includeHeroBanner.rvHeroCards.setAdapter(heroAdapter);
    }

    private void loadHome() {
        repository.getTrendingSeries(ROW_SIZE, rowCallback(0, "Trending now"));
        repository.getTopTvSeries(ROW_SIZE, rowCallback(1, "Top TV series"));
        repository.getAiringSeries(ROW_SIZE, rowCallback(2, "Airing"));
        repository.getTopMovies(ROW_SIZE, rowCallback(3, "Top movies"));
        repository.getActionHits(ROW_SIZE, rowCallback(4, "Action hits"));
    }

    /** Rows keep their order whatever order the answers come in; the first answer ends the splash. */
    private AnimeRepository.DataCallback<List<AnimeSummary>> rowCallback(int index, String title) {
        return new AnimeRepository.DataCallback<List<AnimeSummary>>() {
            @Override
            public void onSuccess(List<AnimeSummary> items) {
                if (isFinishing() || isDestroyed() || items == null || items.isEmpty()) return;
                rows[index] = new AnimeRow(title, items);
                List<AnimeRow> shown = new ArrayList<>();
                for (AnimeRow row : rows) if (row != null) shown.add(row);
                rowAdapter.setRows(shown);
                if (index == 0) {
                    heroAdapter.setItems(items);
                    showHero(items.get(0));
                }
                if (binding.layoutSplash.getRoot().getVisibility() == View.VISIBLE) {
                    binding.layoutSplash.getRoot().setVisibility(View.GONE);
                    binding.layoutHomeView.setVisibility(View.VISIBLE);
                    showPanel(binding.layoutHomeView);
                }
            }

            @Override
            public void onError(String message) {
                binding.layoutSplash.tvSplashMessage.setText(message);
            }
        };
    }

    private void showHero(AnimeSummary anime) {
        if (anime == null) return;
        binding.includeHeroBanner.tvHeroTitle.setText(anime.getDisplayTitle());
        binding.includeHeroBanner.tvHeroSynopsis.setText(anime.getDescription());
        binding.includeHeroBanner.tvHeroGenres.setText(anime.getGenresString());
        binding.includeHeroBanner.tvHeroYear.setText(anime.getSeasonYear() != null ? String.valueOf(anime.getSeasonYear()) : "");
        binding.includeHeroBanner.tvTagRating.setText(anime.getRatingTag());
        Glide.with(this).load(anime.getBannerUrl()).centerCrop().into(binding.includeHeroBanner.ivHeroBackdrop);
        Glide.with(this).load(anime.getPosterUrl()).centerCrop().into(binding.includeHeroBanner.ivHeroPoster);
    }

    private void openDetail(AnimeSummary anime) {
        if (anime != null) DetailActivity.start(this, anime);
    }

    private void setupNav() {
        binding.sideNavRail.itemNavHome.setOnClickListener(v -> showPanel(binding.layoutHomeView));
        binding.sideNavRail.itemNavTrending.setOnClickListener(v -> {
            showPanel(binding.layoutHomeView);
            binding.verticalGridView.setSelectedPosition(0);
        });
        binding.sideNavRail.itemNavSearch.setOnClickListener(v -> showPanel(binding.includeSearchView.getRoot()));
        binding.sideNavRail.itemNavSchedule.setOnClickListener(v -> showPanel(binding.includeScheduleView.getRoot()));
        binding.sideNavRail.itemNavMyList.setOnClickListener(v -> showPanel(binding.includeMyListView.getRoot()));
        binding.sideNavRail.itemNavCategories.setOnClickListener(v -> showPanel(binding.layoutMyBoard.getRoot()));
    }

    /** Shows one panel of the content area (home is the hero and rows) and hides the others. */
    private void showPanel(View panel) {
        View[] panels = {binding.includeHeroBanner.getRoot(), binding.verticalGridView,
                binding.includeSearchView.getRoot(), binding.includeScheduleView.getRoot(),
                binding.includeMyListView.getRoot(), binding.layoutHistory.getRoot(),
                binding.layoutMyBoard.getRoot(), binding.layoutSettings.getRoot()};
        boolean home = panel == binding.layoutHomeView;
        for (View p : panels) {
            boolean homePart = p == binding.includeHeroBanner.getRoot() || p == binding.verticalGridView;
            p.setVisibility((home && homePart) || p == panel ? View.VISIBLE : View.GONE);
        }
        shownPanel = panel;
        View focus = home ? binding.verticalGridView
                : panel == binding.includeSearchView.getRoot() ? binding.includeSearchView.rvKeyboard
                : panel == binding.includeScheduleView.getRoot() ? binding.includeScheduleView.recyclerDate
                : panel == binding.includeMyListView.getRoot() ? binding.includeMyListView.rvMyList
                : panel == binding.layoutMyBoard.getRoot() ? binding.layoutMyBoard.btnBoardHistory
                : panel == binding.layoutSettings.getRoot() ? binding.layoutSettings.btnSettingsBack
                : binding.layoutHistory.rvHistory;
        focus.post(focus::requestFocus);
        if (panel == binding.includeMyListView.getRoot()) {
            List<AnimeSummary> list = WatchlistManager.getWatchlist(this);
            myListAdapter.setItems(list);
            binding.includeMyListView.tvMyListCount.setText(String.valueOf(list.size()));
            binding.includeMyListView.layoutMyListEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (panel == binding.includeScheduleView.getRoot() && dateAdapter.getSelectedItem() != null) {
            loadSchedule(dateAdapter.getSelectedItem());
        }
        binding.sideNavRail.indicatorNavHome.setVisibility(home ? View.VISIBLE : View.INVISIBLE);
        binding.sideNavRail.indicatorNavSearch.setVisibility(panel == binding.includeSearchView.getRoot() ? View.VISIBLE : View.INVISIBLE);
        binding.sideNavRail.indicatorNavSchedule.setVisibility(panel == binding.includeScheduleView.getRoot() ? View.VISIBLE : View.INVISIBLE);
        binding.sideNavRail.indicatorNavMyList.setVisibility(panel == binding.includeMyListView.getRoot() ? View.VISIBLE : View.INVISIBLE);
    }

    private void showHistory() {
        List<AnimeSummary> list = HistoryManager.getHistoryAnimeList(this);
        historyAdapter.setItems(list);
        binding.layoutHistory.tvHistoryCount.setText(String.valueOf(list.size()));
        binding.layoutHistory.layoutHistoryEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        showPanel(binding.layoutHistory.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // My list and history change while DetailActivity and the player are on top.
        if (shownPanel == binding.includeMyListView.getRoot()) showPanel(shownPanel);
        else if (shownPanel == binding.layoutHistory.getRoot()) showHistory();
    }

    // ─── Search ──────────────────────────────────────────────────────────
    private void setupSearch() {
        KeyboardAdapter keyboard = new KeyboardAdapter(this::onKey);
        GridLayoutManager keys = new GridLayoutManager(this, 6);
        keys.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return keyboard.getSpanSize(position);
            }
        });
        binding.includeSearchView.rvKeyboard.setLayoutManager(keys);
        binding.includeSearchView.rvKeyboard.setAdapter(keyboard);
        searchAdapter = new SearchResultAdapter(this::openDetail);
        binding.includeSearchView.vgvSearchResults.setNumColumns(1); // a result is a row: poster, then title, rating and synopsis beside it
        binding.includeSearchView.vgvSearchResults.setAdapter(searchAdapter);
    }

    private void onKey(String key) {
        if ("BACKSPACE".equals(key)) {
            if (query.length() > 0) query.setLength(query.length() - 1);
        } else {
            query.append("SPACE".equals(key) ? " " : key);
        }
        binding.includeSearchView.tvSearchInput.setText(query);
        search(query.toString().trim());
    }

    private void search(String text) {
        if (text.isEmpty()) {
            binding.includeSearchView.pbSearchLoading.setVisibility(View.GONE);
            searchAdapter.setItems(new ArrayList<>());
            binding.includeSearchView.tvNoResults.setVisibility(View.GONE);
            return;
        }
        binding.includeSearchView.pbSearchLoading.setVisibility(View.VISIBLE);
        repository.searchAnime(text, ROW_SIZE, new AnimeRepository.DataCallback<List<AnimeSummary>>() {
            @Override
            public void onSuccess(List<AnimeSummary> items) {
                if (!text.equals(query.toString().trim())) return; // a later key has asked again
                binding.includeSearchView.pbSearchLoading.setVisibility(View.GONE);
                searchAdapter.setItems(items);
                binding.includeSearchView.tvNoResults.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                if (!text.equals(query.toString().trim())) return;
                binding.includeSearchView.pbSearchLoading.setVisibility(View.GONE);
                searchAdapter.setItems(new ArrayList<>());
                binding.includeSearchView.tvNoResults.setVisibility(View.VISIBLE);
            }
        });
    }

    /** A remote with letters types into the search as the on-screen keys do; BACK returns home first. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean searching = shownPanel == binding.includeSearchView.getRoot();
        if (event.getAction() == KeyEvent.ACTION_DOWN && searching) {
            char c = Character.toLowerCase((char) event.getUnicodeChar());
            if (Character.isLetterOrDigit(c)) {
                onKey(String.valueOf(c));
                return true;
            } else if (c == ' ') {
                onKey("SPACE");
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                onKey("BACKSPACE");
                return true;
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && shownPanel != null && shownPanel != binding.layoutHomeView) {
            if (event.getAction() == KeyEvent.ACTION_UP) showPanel(binding.layoutHomeView);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // ─── Schedule ────────────────────────────────────────────────────────
    private void setupSchedule() {
        dateAdapter = new ScheduleDateAdapter(this::loadSchedule);
        scheduleAdapter = new ScheduleAnimeAdapter(this::openDetail);
        binding.includeScheduleView.recyclerDate.setAdapter(dateAdapter);
        binding.includeScheduleView.recyclerReleaseCalendar.setAdapter(scheduleAdapter);

        List<ScheduleDateItem> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 7; i++) {
            long start = day.getTimeInMillis() / 1000;
            days.add(new ScheduleDateItem(
                    day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US),
                    day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR),
                    day.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US), i == 0,
                    start, start + 24 * 3600 - 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dateAdapter.setItems(days, 0);
    }

    /** One day's airings, under a header for each airing time. */
    private void loadSchedule(ScheduleDateItem date) {
        scheduleDate = date;
        binding.includeScheduleView.textCurrentTime.setText(date.getDisplayDate());
        binding.includeScheduleView.pbScheduleLoading.setVisibility(View.VISIBLE);
        repository.getSchedule(date.getStartSec(), date.getEndSec(), new AnimeRepository.DataCallback<List<AnimeSummary>>() {
            @Override
            public void onSuccess(List<AnimeSummary> items) {
                if (date != scheduleDate) return; // a later day has been asked for
                binding.includeScheduleView.pbScheduleLoading.setVisibility(View.GONE);
                SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
                List<ScheduleListItem> list = new ArrayList<>();
                String lastTime = null;
                for (AnimeSummary anime : items) {
                    String t = anime.getAiringAt() != null ? time.format(new Date(anime.getAiringAt() * 1000)) : "";
                    if (!t.equals(lastTime)) list.add(new ScheduleListItem(t));
                    lastTime = t;
                    list.add(new ScheduleListItem(anime));
                }
                scheduleAdapter.setItems(list);
                binding.includeScheduleView.layoutScheduleEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                if (date != scheduleDate) return;
                binding.includeScheduleView.pbScheduleLoading.setVisibility(View.GONE);
                scheduleAdapter.setItems(new ArrayList<>());
                binding.includeScheduleView.layoutScheduleEmpty.setVisibility(View.VISIBLE);
            }
        });
    }
}
