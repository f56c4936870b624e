package app.tv.home;

import androidx.fragment.app.Fragment;

import com.evderen.android.tv.ui.home.TvHomeFragment;
import com.evderen.android.tv.ui.host.TvHostFragment;
import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.evderen.android.tv.ui.player.TvPlayerViewModel;
import com.evderen.android.tv.ui.schedulers.TvSchedulersFragment;
import com.evderen.android.tv.ui.search.TvSearchFragment;
import com.evderen.data.bridge.PlayerPrefs;
import com.evderen.domain.model.Movie;
import com.evderen.domain.model.anime.AnimeSubtitle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import media.VideoPlayer;
import media.VideoPlayerImpl;
import app.ui.model.CalendarItem;
import app.tv.settings.PlayerSettingsFragment;
import playback.ReloadPlayerTask;
import playback.SwitchAudioTask;
import schedule.ScheduleMovieAdapter;
import state.PlayerSettings;
import tracks.TrackParameters;
import tracks.TrackParametersBuilder;
import types.Quality;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import movies.home.BaseFragment;
import movies.home.HostActivity;

/**
 * Bound callback reference for the TV screens; {@code kind} selects which
 * callback of the receiver is invoked.
 */
public final class ClickHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects both the callback metadata and the branch in invoke and dispatchMovie. The three
     * tables and both switches must stay in step when a kind is added.
     */
    public final int kind;

    public ClickHandler(int kind, Fragment fragment) {
        // Arity is 1, and the fragment becomes the receiver. Kind 0 and unknown kinds share the
        // default metadata of TvHomeFragment.onMovieClick.
        super(1, fragment, ownerOf(kind), nameOf(kind), signatureOf(kind), 0);
        this.kind = kind;
    }

    private static Class<?> ownerOf(int kind) {
        switch (kind) {
            case 1:
                return TvHomeFragment.class;
            case 2:
                return PlayerSettingsFragment.class;
            case 3:
                return PlayerSettingsFragment.class;
            case 4:
                return PlayerSettingsFragment.class;
            case 5:
                return TvSchedulersFragment.class;
            case 6:
                return TvSchedulersFragment.class;
            case 7:
                return TvSearchFragment.class;
            default:
                return TvHomeFragment.class;
        }
    }

    private static String nameOf(int kind) {
        switch (kind) {
            case 1:
                return "onMovieFocus";
            case 2:
                return "onAudioClick";
            case 3:
                return "onQualityClick";
            case 4:
                return "onSubtitleClick";
            case 5:
                return "onCalendarClick";
            case 6:
                return "onItemClick";
            case 7:
                return "onMovieClick";
            default:
                return "onMovieClick";
        }
    }

    /**
     * JVM method descriptors: "(Z)V" takes a boolean and returns void; the others take one object
     * of the named class.
     */
    private static String signatureOf(int kind) {
        switch (kind) {
            case 1:
                return "onMovieFocus(Lcom/evderen/domain/model/Movie;)V";
            case 2:
                return "onAudioClick(Z)V";
            case 3:
                return "onQualityClick(Lcom/evderen/domain/type/Quality;)V";
            case 4:
                return "onSubtitleClick(Lcom/evderen/domain/model/anime/AnimeSubtitle;)V";
            case 5:
                return "onCalendarClick(Lcom/evderen/domain/model/CalendarItem;)V";
            case 6:
                return "onItemClick(Lcom/evderen/domain/model/Movie;)V";
            case 7:
                return "onMovieClick(Lcom/evderen/domain/model/Movie;)V";
            default:
                return "onMovieClick(Lcom/evderen/domain/model/Movie;)V";
        }
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        TvPlayerActivity activity = null;
        Object receiver = this.receiver;
        // Always returns Unit. The argument is cast by kind, so a value of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                dispatchMovie((Movie) argument);
                return unit;
            case 1:
                dispatchMovie((Movie) argument);
                return unit;
            case 2:
                {
                    // Unboxing a null argument throws NullPointerException.
                    boolean dub = (Boolean) argument;
                    BaseFragment fragment = (PlayerSettingsFragment) receiver;
                    HostActivity hostActivity = fragment.getHostActivity();
                    // Only acts when the settings fragment sits in a TvPlayerActivity; under any
                    // other host the click is silently ignored.
                    if (hostActivity instanceof TvPlayerActivity) {
                        activity = (TvPlayerActivity) hostActivity;
                    }
                    if (activity != null) {
                        TvPlayerViewModel model = activity.getViewModel();
                        // The current playback position goes to the audio switch task together
                        // with the dub flag.
                        long position = ((VideoPlayerImpl) activity.getPlayer()).getPlaybackPosition();
                        model.launch(false, new SwitchAudioTask(dub, model, position, null));
                    }
                    return unit;
                }
            case 3:
                {
                    Quality quality = (Quality) argument;
                    Intrinsics.checkNotNullParameter(quality, "p0");
                    BaseFragment fragment = (PlayerSettingsFragment) receiver;
                    HostActivity hostActivity = fragment.getHostActivity();
                    if (hostActivity instanceof TvPlayerActivity) {
                        activity = (TvPlayerActivity) hostActivity;
                    }
                    if (activity != null) {
                        TrackParameters parameters = ((VideoPlayerImpl) activity.getPlayer()).getTrackParameters();
                        TrackParametersBuilder builder = new TrackParametersBuilder(parameters);
                        // Limits the video height to the chosen quality; the first quality removes all limits
                        switch (quality.ordinal()) {
                            case 0:
                                builder.maxVideoWidth = Integer.MAX_VALUE;
                                builder.maxVideoHeight = Integer.MAX_VALUE;
                                builder.minVideoWidth = 0;
                                builder.minVideoHeight = 0;
                                break;
                            // Bands do not overlap: each max is one below the next band's min. For
                            // example, ordinal 2 admits heights 720 to 1079. Width is never
                            // constrained.
                            case 1:
                                builder.maxVideoWidth = Integer.MAX_VALUE;
                                builder.maxVideoHeight = Integer.MAX_VALUE;
                                builder.minVideoWidth = 0;
                                builder.minVideoHeight = 1080;
                                break;
                            case 2:
                                builder.maxVideoWidth = Integer.MAX_VALUE;
                                builder.maxVideoHeight = 1079;
                                builder.minVideoWidth = 0;
                                builder.minVideoHeight = 720;
                                break;
                            case 3:
                                builder.maxVideoWidth = Integer.MAX_VALUE;
                                builder.maxVideoHeight = 719;
                                builder.minVideoWidth = 0;
                                builder.minVideoHeight = 480;
                                break;
                            case 4:
                                builder.maxVideoWidth = Integer.MAX_VALUE;
                                builder.maxVideoHeight = 479;
                                builder.minVideoWidth = 0;
                                builder.minVideoHeight = 360;
                                break;
                            // Ordinals above 4 keep the copied parameters unchanged, but the
                            // quality is still stored in the settings.
                            default:
                                break;
                        }
                        VideoPlayer player = activity.getPlayer();
                        // The new parameters are applied to the player before the choice is
                        // recorded in the view model settings.
                        TrackParameters newParameters = new TrackParameters(builder);
                        ((VideoPlayerImpl) player).setTrackParameters(newParameters);
                        PlayerSettings settings = activity.getViewModel().settings;
                        settings.quality = quality;
                    }
                    return unit;
                }
            case 4:
                {
                    AnimeSubtitle subtitle = (AnimeSubtitle) argument;
                    Intrinsics.checkNotNullParameter(subtitle, "p0");
                    BaseFragment fragment = (PlayerSettingsFragment) receiver;
                    HostActivity hostActivity = fragment.getHostActivity();
                    TvPlayerActivity playerActivity;
                    if (hostActivity instanceof TvPlayerActivity) {
                        playerActivity = (TvPlayerActivity) hostActivity;
                    } else {
                        playerActivity = null;
                    }
                    if (playerActivity != null) {
                        PlayerSettings settings = playerActivity.getViewModel().settings;
                        // Order matters: record and select the subtitle, then save the playback
                        // position, and only then launch the reload so it sees both.
                        PlayerPrefs.onSubtitlePicked(subtitle);
                        settings.selectSubtitle(subtitle.label);
                        playerActivity.getViewModel().progress.position =
                                ((VideoPlayerImpl) playerActivity.getPlayer()).getPlaybackPosition();
                        TvPlayerViewModel model = playerActivity.getViewModel();
                        model.launch(false, new ReloadPlayerTask(model, null));
                        // Settings close only after the reload task has been launched.
                        playerActivity.hideSettings();
                    }
                    return unit;
                }
            case 5:
                {
                    CalendarItem item = (CalendarItem) argument;
                    Intrinsics.checkNotNullParameter(item, "p0");
                    TvSchedulersFragment fragment = (TvSchedulersFragment) receiver;
                    ScheduleMovieAdapter adapter = (ScheduleMovieAdapter) fragment.scheduleAdapter.getValue();
                    ArrayList movies = fragment.getViewModel().getMoviesForDate(item);
                    ArrayList items = adapter.items;
                    // Clearing before addAll leaves only the selected date's movies, with no
                    // leftovers from the previous date.
                    items.clear();
                    items.addAll(movies);
                    // Adapter items are replaced in place, so a refresh is needed for the change
                    // to show.
                    adapter.refresh();
                    return unit;
                }
            case 6:
                dispatchMovie((Movie) argument);
                return unit;
            // Kinds 6 and 7, and any unlisted kind, route through dispatchMovie.
            default:
                dispatchMovie((Movie) argument);
                return unit;
        }
    }

    /**
     * Every branch rejects a null movie with an exception before acting.
     */
    public final void dispatchMovie(Movie p0) {
        int kind = this.kind;
        TvHostFragment hostFragment = null;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(p0, "p0");
                ((TvHomeFragment) receiver).onMovieSelected(p0);
                return;
            case 1:
                {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    TvHomeFragment homeFragment = (TvHomeFragment) receiver;
                    // Kind 1 is the focus callback; it passes true along with the focused movie.
                    homeFragment.getHomeViewModel().updateContinueWatch(p0, true);
                    return;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    Fragment fragment = (TvSchedulersFragment) receiver;
                    // The host is expected two levels up. With a missing parent or a different
                    // grandparent, the click does nothing.
                    Fragment parent = fragment.getParentFragment();
                    Fragment grandParent;
                    if (parent != null) {
                        grandParent = parent.getParentFragment();
                    } else {
                        grandParent = null;
                    }
                    if (grandParent instanceof TvHostFragment) {
                        hostFragment = (TvHostFragment) grandParent;
                    }
                    if (hostFragment != null) {
                        hostFragment.openMovieDetail(p0);
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    Fragment fragment = (TvSearchFragment) receiver;
                    Fragment parent = fragment.getParentFragment();
                    Fragment grandParent;
                    // Same grandparent lookup as the schedulers branch. With no TvHostFragment
                    // there, the click is dropped.
                    if (parent != null) {
                        grandParent = parent.getParentFragment();
                    } else {
                        grandParent = null;
                    }
                    if (grandParent instanceof TvHostFragment) {
                        hostFragment = (TvHostFragment) grandParent;
                    }
                    if (hostFragment != null) {
                        hostFragment.openMovieDetail(p0);
                    }
                    return;
                }
        }
    }
}
