/*
 * Wraps a fragment callback as a one-argument Kotlin function object, so adapters can hold it as a
 * plain Function1. The constructor fixes an integer kind and binds a fragment as the receiver, and
 * ownerOf, nameOf and signatureOf supply the reflective metadata that FunctionReferenceImpl keeps
 * for that kind. invoke routes the argument by kind: kinds 2 to 4 call the player settings
 * fragment directly, kind 5 refills the schedule adapter from the view model, and every other kind
 * goes through dispatchMovie. SliderFactory builds kinds 0 and 1 on the home fragment as the
 * slider's click and focus handlers.
 */
package app.tv.home;


import com.evderen.android.tv.ui.home.TvHomeFragment;
import com.evderen.android.tv.ui.host.TvHostFragment;
import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.evderen.android.tv.ui.schedulers.TvSchedulersFragment;
import com.evderen.android.tv.ui.search.TvSearchFragment;
import com.evderen.domain.model.Movie;
import com.evderen.domain.model.anime.AnimeSubtitle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import app.ui.model.CalendarItem;
import app.tv.settings.PlayerSettingsFragment;
import app.schedule.ScheduleAdapter;
import app.model.VideoQuality;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bound callback reference for the TV screens; {@code kind} selects which
 * callback of the receiver is invoked.
 */
public final class ClickHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Picks both the metadata and the branch taken in invoke and dispatchMovie; it must match the
     * class of the fragment passed in, because each branch casts the receiver to that class
     * without checking.
     */
    public final int kind;

    public ClickHandler(int kind, Fragment fragment) {
        // The helpers run before this.kind is assigned, since super must come first, which is why
        // they take kind as a parameter; FunctionReferenceImpl stores the fragment as receiver.
        super(1, fragment, ownerOf(kind), nameOf(kind), signatureOf(kind), 0);
        this.kind = kind;
    }

    /**
     * Any kind outside 1 to 7, including 0, reports TvHomeFragment as owner.
     */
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

    /**
     * Kind 0 falls to the default, so it reports onMovieClick.
     */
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
     * Descriptors use JVM notation: Z is boolean, L...; an object type and V a void return.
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

    /**
     * Every branch returns Unit.INSTANCE, as a Kotlin function returning Unit must, so the result
     * carries no information.
     */
    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        TvPlayerActivity activity = null;
        Object receiver = this.receiver;
        // Kinds 0, 1 and 6 and any unlisted value cast the argument to Movie and go to
        // dispatchMovie; a non-null argument of another type throws ClassCastException at the
        // cast.
        switch (kind) {
            case 0:
                dispatchMovie((Movie) argument);
                return unit;
            case 1:
                dispatchMovie((Movie) argument);
                return unit;
            // Kinds 2 to 4 are bound references to the player settings panel's callbacks.
            case 2:
                ((PlayerSettingsFragment) receiver).onAudioClick((Boolean) argument);
                return unit;
            case 3:
                ((PlayerSettingsFragment) receiver).onQualityClick((VideoQuality) argument);
                return unit;
            case 4:
                ((PlayerSettingsFragment) receiver).onSubtitleClick((AnimeSubtitle) argument);
                return unit;
            case 5:
                {
                    CalendarItem item = (CalendarItem) argument;
                    // Throws before the receiver is touched if the calendar item is null.
                    Intrinsics.checkNotNullParameter(item, "p0");
                    TvSchedulersFragment fragment = (TvSchedulersFragment) receiver;
                    ScheduleAdapter adapter = (ScheduleAdapter) fragment.dateAdapterHolder.getValue();
                    ArrayList movies = fragment.getViewModel().buildGroupedItems(item);
                    // The adapter's own list is cleared and refilled in place, so
                    // notifyDataSetChanged is needed to rebind every row; no diff is computed.
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(movies);
                    adapter.notifyDataSetChanged();
                    return unit;
                }
            case 6:
                dispatchMovie((Movie) argument);
                return unit;
            default:
                dispatchMovie((Movie) argument);
                return unit;
        }
    }

    /**
     * Kind 0 hands the movie to the home fragment's onMovieSelected, kind 1 passes it to
     * updateContinueWatch with true, and kind 6 and every other kind ask the enclosing
     * TvHostFragment to open its detail. Each branch first throws if p0 is null.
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
                    homeFragment.getHomeViewModel().updateContinueWatch(p0, true);
                    return;
                }
            case 6:
                {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    Fragment fragment = (TvSchedulersFragment) receiver;
                    // The host is looked for two levels up, as the parent's parent; if either
                    // level is absent or the grandparent is not a TvHostFragment, hostFragment
                    // stays null and the movie is dropped without error.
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
                    // Same two-level lookup as kind 6 but starting from a TvSearchFragment; any
                    // kind other than 0, 1 and 6 reaches this branch, so the receiver must then be
                    // a TvSearchFragment.
                    Fragment fragment = (TvSearchFragment) receiver;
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
        }
    }
}
