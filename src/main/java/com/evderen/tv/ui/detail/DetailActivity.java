/*
 * Shows one anime's detail screen for a D-pad driven TV interface. It first binds the summary
 * passed in the launching intent, then asks the repository for the full detail and binds again
 * with that result. After that it checks related titles in the background and fills a horizontal
 * row with the ones that can be played. Most actions use the loaded detail when it exists and fall
 * back to the initial summary otherwise. Playback progress and watchlist state are read again in
 * onResume, so changes made in the player or other screens appear on return.
 */
package com.evderen.tv.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.HorizontalGridView;

import com.evderen.tv.EvderenApp;
import com.evderen.tv.R;
import com.evderen.tv.data.CinemetaManager;
import com.evderen.tv.data.ContinueWatchingManager;
import com.evderen.tv.data.WatchlistManager;
import com.evderen.tv.data.model.AnimeDetail;
import com.evderen.tv.data.model.AnimeSummary;
import com.evderen.tv.data.model.ContinueWatchingItem;
import com.evderen.tv.data.repository.AnimeRepository;
import com.evderen.tv.server.ReAnimeProvider;
import com.evderen.tv.ui.episode.EpisodeListActivity;
import com.evderen.tv.ui.player.PlayerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps references to the views looked up in initViews, plus the cached playback and watchlist
 * state that the click handlers and onResume read and refresh.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * Intent extra key that carries the AnimeSummary. It is written by start and read back as a
     * Serializable in onCreate.
     */
    public static final String EXTRA_ANIME = "extra_anime";

    private ImageView ivDetailBackdrop;
    private ImageView ivDetailPoster;
    private View btnBack;

    private TextView tvDetailRating;
    private TextView tvDetailScore;
    private TextView tvDetailYear;
    private TextView tvDetailFormat;
    private TextView tvDetailTitle;
    private TextView tvDetailOverview;
    private TextView tvDetailGenres;

    private TextView btnPlayNow;
    private TextView btnMoreEpisodes;
    private TextView btnWatchDubbed;
    private TextView btnWatchSubbed;
    private TextView btnAddWatchlist;
    private TextView btnRemoveContinue;
    
    private ProgressBar pbDetailLoading;
    private TextView tvRelatedHeader;
    private TextView tvNoRelatedAnime;
    private ProgressBar pbRelatedLoading;
    private HorizontalGridView vgvRelatedAnime;

    private AnimeRepository repository;
    private AnimeSummary initialAnime;
    /**
     * Null until the repository call succeeds. Every action resolves its target as this field if
     * set, otherwise initialAnime.
     */
    private AnimeDetail animeDetail;
    /**
     * Cached copy of the watchlist membership, used so toggleWatchlist can flip it without a
     * lookup. It is re-read from WatchlistManager on each bind and in onResume.
     */
    private boolean isInWatchlist = false;

    private RelateAdapter relatedAdapter;

    /**
     * The only way this file opens the screen, both from outside and from a related-anime click,
     * which opens a new instance on top of the current one.
     */
    public static void start(Context context, AnimeSummary anime) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_ANIME, anime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        repository = EvderenApp.getInstance().getRepository();

        if (getIntent() != null && getIntent().hasExtra(EXTRA_ANIME)) {
            // The extra is stored as a Serializable, so it is cast back to AnimeSummary here.
            initialAnime = (AnimeSummary) getIntent().getSerializableExtra(EXTRA_ANIME);
        }

        // Views must be looked up before setupClicks attaches listeners to them. Both must run
        // before any binding touches the fields.
        initViews();
        setupClicks();

        if (initialAnime != null) {
            bindInitialData(initialAnime);
            // The summary is shown right away so the screen is never blank. The full detail then
            // replaces it when the network call returns.
            loadFullAnimeDetails(initialAnime.getId());
        } else {
            // Without an anime there is nothing to show or play, so the screen closes at once.
            finish();
        }
    }

    private void initViews() {
        ivDetailBackdrop = findViewById(R.id.iv_detail_backdrop);
        ivDetailPoster = findViewById(R.id.iv_detail_poster);
        btnBack = findViewById(R.id.btn_back);

        tvDetailRating = findViewById(R.id.tv_detail_rating);
        tvDetailScore = findViewById(R.id.tv_detail_score);
        tvDetailYear = findViewById(R.id.tv_detail_year);
        tvDetailFormat = findViewById(R.id.tv_detail_format);
        tvDetailTitle = findViewById(R.id.tv_detail_title);
        tvDetailOverview = findViewById(R.id.tv_detail_overview);
        tvDetailGenres = findViewById(R.id.tv_detail_genres);

        btnPlayNow = findViewById(R.id.btn_play_now);
        btnMoreEpisodes = findViewById(R.id.btn_more_episodes);
        btnWatchDubbed = findViewById(R.id.btn_watch_dubbed);
        btnWatchSubbed = findViewById(R.id.btn_watch_subbed);
        btnAddWatchlist = findViewById(R.id.btn_add_watchlist);
        btnRemoveContinue = findViewById(R.id.btn_remove_continue);

        tvRelatedHeader = findViewById(R.id.tv_related_header);
        tvNoRelatedAnime = findViewById(R.id.tv_no_related_anime);
        pbRelatedLoading = findViewById(R.id.pb_related_loading);
        vgvRelatedAnime = findViewById(R.id.vgv_related_anime);
        
        // Turning off item animations means the row updates at once when the list of playable
        // relations arrives.
        vgvRelatedAnime.setItemAnimator(null);
        // Clicks on a related card go to onRelatedAnimeClicked, which opens another detail screen
        // for that title.
        relatedAdapter = new RelateAdapter(this::onRelatedAnimeClicked);
        vgvRelatedAnime.setAdapter(relatedAdapter);
    }

    private void setupClicks() {
        btnBack.setOnClickListener(v -> finish());
        ImageView ivBackIcon = findViewById(R.id.iv_back_icon);
        // The back control is a plain View, so the focus highlight is drawn by tinting its icon
        // with the highlight color while focused and white otherwise.
        btnBack.setOnFocusChangeListener((v, hasFocus) -> {
            if (ivBackIcon != null) {
                ivBackIcon.setColorFilter(hasFocus ? Color.parseColor("#D9232E") : Color.WHITE);
            }
        });

        // Click listeners for actions
        btnPlayNow.setOnClickListener(v -> onPlayClicked(false));
        // The Sub button and Play now both call onPlayClicked(false). They act the same, including
        // resuming saved progress.
        btnWatchSubbed.setOnClickListener(v -> onPlayClicked(false));
        btnWatchDubbed.setOnClickListener(v -> onPlayClicked(true));
        // Shown here by default; updateActionButtonsForStatus may hide it again for unreleased
        // titles.
        btnWatchDubbed.setVisibility(View.VISIBLE);
        btnMoreEpisodes.setOnClickListener(v -> onEpisodesClicked());
        btnAddWatchlist.setOnClickListener(v -> toggleWatchlist());
        
        if (btnRemoveContinue != null) {
            btnRemoveContinue.setOnClickListener(v -> {
                // Clearing progress also refreshes the Play button text and hides this button.
                // Focus then moves to Play now so it does not stay on a view that just became
                // GONE.
                AnimeSummary target = animeDetail != null ? animeDetail : initialAnime;
                if (target != null) {
                    ContinueWatchingManager.removeFromContinueWatching(this, target.getId());
                    updateResumeButtonUi(target);
                    btnPlayNow.requestFocus();
                }
            });
        }

        // Initial focus
        btnPlayNow.post(() -> {
            if (btnPlayNow.getVisibility() == View.VISIBLE) {
                btnPlayNow.requestFocus();
            } else if (btnAddWatchlist.getVisibility() == View.VISIBLE) {
                btnAddWatchlist.requestFocus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, and again when returning from the player or episode list. At
        // that point saved progress or watchlist membership may have changed.
        AnimeSummary target = animeDetail != null ? animeDetail : initialAnime;
        if (target != null) {
            updateActionButtonsForStatus(target);
            isInWatchlist = WatchlistManager.isInWatchlist(this, target.getId());
            updateWatchlistButtonUi();
        }
    }

    /**
     * Shows resume text only when saved progress has a position above zero. For example, progress
     * on episode 3 at 95000 ms gives "Resume Ep 3", or just "Resume" when the format is MOVIE. A
     * zero or missing position gives "Play now" and hides the remove-progress button.
     */
    private void updateResumeButtonUi(AnimeSummary anime) {
        if (btnPlayNow == null || anime == null) return;
        ContinueWatchingItem progress = ContinueWatchingManager.getProgressForAnime(this, anime.getId());
        if (progress != null && progress.getPositionMs() > 0) {
            boolean isMovie = "MOVIE".equalsIgnoreCase(anime.getFormat());
            if (isMovie) {
                btnPlayNow.setText("Resume");
            } else {
                btnPlayNow.setText("Resume Ep " + progress.getEpisodeNumber());
            }
            if (btnRemoveContinue != null) {
                btnRemoveContinue.setVisibility(View.VISIBLE);
            }
        } else {
            btnPlayNow.setText("Play now");
            if (btnRemoveContinue != null) {
                btnRemoveContinue.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called twice per screen: once with the intent's summary and again from bindFullDetails with
     * the loaded detail. Each call rebinds every field and starts new image loads.
     */
    private void bindInitialData(AnimeSummary anime) {
        // Guards against binding after the activity is closing, since the second call comes from
        // an async callback.
        if (isFinishing() || isDestroyed() || anime == null) return;

        tvDetailTitle.setText(anime.getDisplayTitle());
        
        // Rating is hidden; the score is shown on a 10-point scale
        if (tvDetailRating != null) {
            tvDetailRating.setVisibility(View.GONE);
        }
        if (anime.getAverageScore() != null && anime.getAverageScore() > 0) {
            // The score is divided by 10 and shown with one decimal, so 85 becomes "8.5".
            // Locale.US keeps the decimal point a dot whatever the device locale.
            tvDetailScore.setText(String.format(Locale.US, "%.1f", anime.getAverageScore() / 10.0));
            tvDetailScore.setVisibility(View.VISIBLE);
        } else {
            tvDetailScore.setVisibility(View.GONE);
        }
        
        // Year
        if (anime.getSeasonYear() != null && anime.getSeasonYear() > 0) {
            tvDetailYear.setText(String.valueOf(anime.getSeasonYear()));
            tvDetailYear.setVisibility(View.VISIBLE);
        } else {
            tvDetailYear.setVisibility(View.GONE);
        }
        
        // Format
        if (anime.getFormat() != null && !anime.getFormat().isEmpty()) {
            tvDetailFormat.setText(anime.getFormat());
            tvDetailFormat.setVisibility(View.VISIBLE);
        } else {
            tvDetailFormat.setVisibility(View.GONE);
        }
        
        tvDetailOverview.setText(anime.getDescription());

        String genres = anime.getGenresString();
        if (genres != null && !genres.isEmpty()) {
            tvDetailGenres.setText("Genres: " + genres);
            tvDetailGenres.setVisibility(View.VISIBLE);
        } else {
            tvDetailGenres.setVisibility(View.GONE);
        }

        // Poster
        Glide.with(this)
                .load(anime.getPosterUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.color.bg_card)
                .into(ivDetailPoster);

        // Banner fallback while loading Cinemeta
        if (anime.getBannerUrl() != null && !anime.getBannerUrl().isEmpty()) {
            // The banner is loaded first so the backdrop has an image while the Cinemeta lookup is
            // in flight. With no banner the backdrop keeps whatever it had.
            Glide.with(this)
                    .load(anime.getBannerUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(ivDetailBackdrop);
        }

        // Cinemeta backdrop
        CinemetaManager.loadHeroBackdrop(this, anime, imgUrl -> {
            // The callback can arrive after the user has left, so it checks again before touching
            // Glide or the view.
            if (isFinishing() || isDestroyed()) return;
            if (imgUrl != null && !imgUrl.isEmpty()) {
                // Cross-fades over the banner fallback so the backdrop swap is smooth. A null or
                // empty URL keeps the banner.
                Glide.with(this)
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .centerCrop()
                        .into(ivDetailBackdrop);
            }
        });

        // Update action button availability based on airing status/format
        updateActionButtonsForStatus(anime);
        
        // Sync watchlist state
        isInWatchlist = WatchlistManager.isInWatchlist(this, anime.getId());
        updateWatchlistButtonUi();
    }

    /**
     * Chooses the action layout from release status. Unreleased titles hide every play control and
     * show only the watchlist button, placed first in the play row. Released titles show the play
     * and dub/sub controls and put the watchlist button back at the end of the episodes row.
     */
    private void updateActionButtonsForStatus(AnimeSummary anime) {
        if (anime == null) return;
        boolean isUnreleased = anime.isUnreleased();
        
        // The rows are found through the parents of Play now and Episodes, so the watchlist button
        // can be moved between those two containers.
        ViewGroup dubSubRow = btnPlayNow != null ? (ViewGroup) btnPlayNow.getParent() : null;
        ViewGroup episodesRow = btnMoreEpisodes != null ? (ViewGroup) btnMoreEpisodes.getParent() : null;
        
        if (isUnreleased) {
            // Hide Play Now & Dub/Sub row entirely
            if (btnPlayNow != null) btnPlayNow.setVisibility(View.GONE);
            if (btnWatchDubbed != null) btnWatchDubbed.setVisibility(View.GONE);
            if (btnWatchSubbed != null) btnWatchSubbed.setVisibility(View.GONE);
            if (btnMoreEpisodes != null) btnMoreEpisodes.setVisibility(View.GONE);
            if (btnRemoveContinue != null) btnRemoveContinue.setVisibility(View.GONE);
            
            // Move the add-to-watchlist button to the front of the play row
            if (btnAddWatchlist != null && dubSubRow != null && btnAddWatchlist.getParent() != dubSubRow) {
                if (episodesRow != null) {
                    episodesRow.removeView(btnAddWatchlist);
                }
                // The cast assumes both rows are LinearLayouts. The top margin is cleared so the
                // button lines up with the other buttons in the play row.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnAddWatchlist.getLayoutParams();
                params.topMargin = 0;
                btnAddWatchlist.setLayoutParams(params);
                dubSubRow.addView(btnAddWatchlist, 0);
            }
            if (btnAddWatchlist != null) {
                btnAddWatchlist.setVisibility(View.VISIBLE);
                // Play now is hidden in this state, so focus goes to the only action left.
                btnAddWatchlist.requestFocus();
            }
        } else {
            // Check if this is a single episode movie
            boolean isSingleEpisodeMovie = "MOVIE".equalsIgnoreCase(anime.getFormat()) && 
                    anime.getEpisodes() != null && anime.getEpisodes() == 1;
                    
            // Restore add-to-watchlist button to the episodes row
            if (btnAddWatchlist != null && episodesRow != null && btnAddWatchlist.getParent() != episodesRow) {
                if (dubSubRow != null) {
                    dubSubRow.removeView(btnAddWatchlist);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnAddWatchlist.getLayoutParams();
                // Margins are set in pixels, so dp values are multiplied by density. For example,
                // 6 dp at density 2.0 is 12 px.
                params.topMargin = (int) (6 * getResources().getDisplayMetrics().density);
                btnAddWatchlist.setLayoutParams(params);
                episodesRow.addView(btnAddWatchlist);
            }

            // Show Play Now & Dub/Sub row
            if (btnPlayNow != null) btnPlayNow.setVisibility(View.VISIBLE);
            if (btnWatchDubbed != null) btnWatchDubbed.setVisibility(View.VISIBLE);
            if (btnWatchSubbed != null) btnWatchSubbed.setVisibility(View.VISIBLE);
            
            // Episodes row logic
            if (btnMoreEpisodes != null) {
                btnMoreEpisodes.setText("Episodes");
                btnMoreEpisodes.setVisibility(isSingleEpisodeMovie ? View.GONE : View.VISIBLE);
            }
            
            if (btnAddWatchlist != null && btnAddWatchlist.getParent() == episodesRow) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnAddWatchlist.getLayoutParams();
                if (isSingleEpisodeMovie) {
                    // With Episodes hidden, the larger 42 dp top margin (84 px at density 2.0)
                    // keeps the watchlist button at the vertical spot it would otherwise have
                    // below Episodes.
                    params.topMargin = (int) (42 * getResources().getDisplayMetrics().density);
                } else {
                    params.topMargin = (int) (6 * getResources().getDisplayMetrics().density);
                }
                btnAddWatchlist.setLayoutParams(params);
            }
            
            // Only released titles get resume text, since the play button is hidden otherwise.
            updateResumeButtonUi(anime);
        }
    }

    private void loadFullAnimeDetails(int animeId) {
        if (pbDetailLoading != null) {
            pbDetailLoading.setVisibility(View.VISIBLE);
        }
        
        // The callbacks may arrive after the user has left, so both check the activity state
        // before touching views. On error the screen keeps showing the initial summary.
        repository.getAnimeDetail(animeId, new AnimeRepository.DataCallback<AnimeDetail>() {
            @Override
            public void onSuccess(AnimeDetail detail) {
                if (isFinishing() || isDestroyed()) return;
                if (pbDetailLoading != null) {
                    pbDetailLoading.setVisibility(View.GONE);
                }
                // Stored before binding so that later clicks and onResume use the fuller detail.
                animeDetail = detail;
                bindFullDetails(detail);
            }

            @Override
            public void onError(String error) {
                if (isFinishing() || isDestroyed()) return;
                if (pbDetailLoading != null) {
                    pbDetailLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindFullDetails(AnimeDetail detail) {
        if (isFinishing() || isDestroyed() || detail == null) return;
        // Reuses the summary binding for the header fields, then builds the related row.
        bindInitialData(detail);
        
        // Keep only released related anime
        List<AnimeSummary> relations = detail.getRelatedAnimeList();
        List<AnimeSummary> filtered = new ArrayList<>();
        if (relations != null) {
            for (AnimeSummary item : relations) {
                // Null entries and unreleased titles are dropped before any playability check is
                // run.
                if (item != null && !item.isUnreleased()) {
                    filtered.add(item);
                }
            }
        }
        
        // The header stays visible in every state
        tvRelatedHeader.setVisibility(View.VISIBLE);
        
        // If there are no related items, show placeholder immediately without loading state
        if (filtered.isEmpty()) {
            if (pbRelatedLoading != null) pbRelatedLoading.setVisibility(View.GONE);
            if (vgvRelatedAnime != null) vgvRelatedAnime.setVisibility(View.GONE);
            if (tvNoRelatedAnime != null) tvNoRelatedAnime.setVisibility(View.VISIBLE);
            // Returns before any background work starts, so no loading spinner flashes for an
            // empty list.
            return;
        }
        
        // Start loading state for non-empty lists
        if (pbRelatedLoading != null) pbRelatedLoading.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the row's space reserved while the checks run.
        if (vgvRelatedAnime != null) vgvRelatedAnime.setVisibility(View.INVISIBLE);
        if (tvNoRelatedAnime != null) tvNoRelatedAnime.setVisibility(View.GONE);
        
        // Check in the background which related titles are playable
        List<AnimeSummary> validatedRelations = new ArrayList<>(filtered);
        // The outer task runs on the common ForkJoin pool. It starts one playability check per
        // relation so they run side by side, then collects the results in list order.
        CompletableFuture.supplyAsync(() -> {
            List<AnimeSummary> playable = new ArrayList<>();
            List<CompletableFuture<AnimeSummary>> futures = new ArrayList<>();
            for (AnimeSummary item : validatedRelations) {
                futures.add(CompletableFuture.supplyAsync(() -> {
                    String primaryTitle = item.getEnglishTitle();
                    String fallbackTitle = item.getRomajiTitle();
                    // Looks up by id with the English title first and the romaji title as
                    // fallback. A title that cannot be played maps to null and is left out.
                    boolean canPlay = ReAnimeProvider.isAnimePlayable(item.getId(), primaryTitle, fallbackTitle);
                    return canPlay ? item : null;
                }));
            }
            
            // Wait up to 3 seconds for each check; unavailable or failed items are skipped
            for (CompletableFuture<AnimeSummary> fut : futures) {
                try {
                    // Each get waits up to 3 seconds from the moment it is reached. Checks that
                    // finished earlier return at once, so the slow ones are what set the total
                    // wait. A timeout or thrown error only drops that one item.
                    AnimeSummary valid = fut.get(3, TimeUnit.SECONDS);
                    if (valid != null) {
                        playable.add(valid);
                    }
                } catch (Exception ignored) {
                    // On timeout or exception, this relation is skipped
                }
            }
            return playable;
        }).thenAccept(playable -> {
            // The future completes on a background thread, so view updates are posted to the UI
            // thread. The activity state is checked again there because the user may have left.
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;
                if (pbRelatedLoading != null) {
                    pbRelatedLoading.setVisibility(View.GONE);
                }
                tvRelatedHeader.setVisibility(View.VISIBLE);
                
                // If every related title failed its check, the same placeholder as the empty case
                // is shown.
                if (playable == null || playable.isEmpty()) {
                    if (vgvRelatedAnime != null) {
                        vgvRelatedAnime.setVisibility(View.GONE);
                    }
                    if (tvNoRelatedAnime != null) {
                        tvNoRelatedAnime.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvNoRelatedAnime != null) {
                        tvNoRelatedAnime.setVisibility(View.GONE);
                    }
                    if (vgvRelatedAnime != null) {
                        vgvRelatedAnime.setVisibility(View.VISIBLE);
                        // Only titles that passed the check reach the adapter, in the same order
                        // as the relations.
                        relatedAdapter.setItems(playable);
                    }
                }
            });
        });
    }

    private void onRelatedAnimeClicked(AnimeSummary related) {
        DetailActivity.start(this, related);
    }

    /**
     * Starts from episode 1 at position 0 in the requested audio unless saved progress has a
     * positive position. For example, saved dub progress on episode 4 at 120000 ms resumes episode
     * 4 at 120000 ms in dub from either button. Saved sub progress combined with the Dub button
     * restarts episode 1 in dub at 0.
     */
    private void onPlayClicked(boolean isDub) {
        AnimeSummary targetAnime = animeDetail != null ? animeDetail : initialAnime;
        if (targetAnime == null) return;
        
        ContinueWatchingItem progress = ContinueWatchingManager.getProgressForAnime(this, targetAnime.getId());
        
        int targetEp = 1;
        long startPos = 0;
        String targetAudio = isDub ? "dub" : "sub";
        
        if (progress != null && progress.getPositionMs() > 0) {
            if (isDub && !progress.isDub()) {
                targetEp = 1;
                startPos = 0;
                targetAudio = "dub";
            } else {
                targetEp = progress.getEpisodeNumber();
                startPos = progress.getPositionMs();
                if (progress.isDub()) {
                    targetAudio = "dub";
                }
            }
        }
        
        // The final null argument goes to PlayerActivity.start as given.
        PlayerActivity.start(this, targetAnime, targetEp, targetAudio, startPos, null);
    }

    private void onEpisodesClicked() {
        AnimeSummary target = animeDetail != null ? animeDetail : initialAnime;
        // The episode list is always opened with "sub" audio, whichever audio the saved progress
        // uses.
        EpisodeListActivity.start(this, target, "sub");
    }

    private void toggleWatchlist() {
        AnimeSummary target = animeDetail != null ? animeDetail : initialAnime;
        if (target == null) return;
        // The flag is flipped first and then persisted in that direction. The UI is redrawn from
        // the flag, not read back from WatchlistManager.
        isInWatchlist = !isInWatchlist;
        if (isInWatchlist) {
            WatchlistManager.addToWatchlist(this, target);
        } else {
            WatchlistManager.removeFromWatchlist(this, target.getId());
        }
        updateWatchlistButtonUi();
    }

    private void updateWatchlistButtonUi() {
        if (btnAddWatchlist == null) return;
        // The icon and label show the action a click would take: remove when the title is saved,
        // add when it is not.
        int iconRes = isInWatchlist ? R.drawable.ic_delete : R.drawable.ic_add;
        int stringRes = isInWatchlist ? R.string.title_remove_from_watch_list : R.string.title_add_to_watch_list;
        
        Drawable d = ContextCompat.getDrawable(this, iconRes);
        if (d != null) {
            // Compound drawables need explicit bounds. 18 dp is converted to pixels and rounded by
            // adding 0.5 before truncating, so density 1.5 gives 27.5, which becomes 27 px.
            int sizePx = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
            d.setBounds(0, 0, sizePx, sizePx);
            btnAddWatchlist.setCompoundDrawables(d, null, null, null);
        }
        btnAddWatchlist.setText(stringRes);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are checked, so the matching key-up events still pass through to
        // the normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // The back button sits at the top of the screen, so consuming UP here stops focus
                // from searching for another target above it.
                if (btnBack != null && btnBack.hasFocus()) {
                    // Consume UP while the back button is focused
                    return true;
                }
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // The related row is the lowest focusable area, so consuming DOWN keeps focus in
                // the row instead of letting the framework move it elsewhere.
                if (vgvRelatedAnime != null && vgvRelatedAnime.hasFocus()) {
                    // Consume DOWN while the related row is focused
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
