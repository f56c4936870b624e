/*
 * Drives the TV player. It keeps the title's episodes in an EpisodeGroups list, where an item's
 * selected flag marks the playback position. It also holds the current episode, a queue, an
 * overlay flag, an episode state flow and a player state flow. Moving between episodes shifts that
 * flag and calls reloadPlayback, which launches a SelectEpisode task; loadEpisode runs a supplied
 * LoadServerList instead. Construction reads player settings synchronously, then launches an
 * app-initialisation task and a history cleanup task.
 */
package com.evderen.android.tv.ui.player;

import android.app.Application;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import com.evderen.data.bridge.PlaybackTracker;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;
import movies.home.StringResMessage;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.nativeconfig.NativeConfig;

import playback.EpisodeGroups;
import episode.EpisodeItem;
import app.model.PlayerSettings;

import app.player.tasks.DeleteUnusedHistory;
import app.player.tasks.InitAppCoroutine;
import app.player.tasks.LoadServerList;
import app.player.tasks.SelectEpisode;
import app.player.tasks.StopState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.evderen.android.tv.R;

import kotlinx.coroutines.flow.StateFlowKt;

import app.movie.usecase.GetEpisodeDetailUseCase;
import app.movie.usecase.GetEpisodesUseCase;
import app.movie.usecase.GetNowPlayingUseCase;
import app.movie.usecase.PlayerPreferenceStore;

import app.user.ContinueWatchUseCase;

public final class TvPlayerViewModel extends FragmentViewModel {
    public final GetEpisodesUseCase episodeListUseCase;
    public final Application app;
    public final GetEpisodeDetailUseCase animeEpisodeUseCase;
    public final ContinueWatchUseCase continueWatchUseCase;
    public final PlayerPreferenceStore playerConfigUseCase;
    /**
     * Replaced wholesale by replaceQueue and never appended to elsewhere in this class.
     */
    public final ArrayList queue = new ArrayList();
    public final EpisodeGroups episodeGroups = new EpisodeGroups();
    public EpisodeItem currentEpisode;
    public final MutableStateFlow episodeState;
    public final MutableStateFlow playerState;
    public boolean autoPlay;
    public final PlayerSettings playerConfig;


    public TvPlayerViewModel(GetEpisodesUseCase getListAnimeEpisodeUseCase,
                             GetEpisodeDetailUseCase getAnimeEpisodeUseCase,
                             ContinueWatchUseCase continueWatchUseCase,
                             PlayerPreferenceStore playerConfigUseCase,
                             Application app,
                             GetNowPlayingUseCase deleteUnusedHistoryUseCase,
                             NativeConfig netCacheUseCase) {
        Intrinsics.checkNotNullParameter(getListAnimeEpisodeUseCase, "getListAnimeEpisodeUseCase");
        Intrinsics.checkNotNullParameter(getAnimeEpisodeUseCase, "getAnimeEpisodeUseCase");
        Intrinsics.checkNotNullParameter(continueWatchUseCase, "continueWatchUseCase");
        Intrinsics.checkNotNullParameter(playerConfigUseCase, "playerConfigUseCase");
        Intrinsics.checkNotNullParameter(deleteUnusedHistoryUseCase, "deleteUnusedHistoryUseCase");
        Intrinsics.checkNotNullParameter(netCacheUseCase, "netCacheUseCase");
        this.episodeListUseCase = getListAnimeEpisodeUseCase;
        this.animeEpisodeUseCase = getAnimeEpisodeUseCase;
        this.continueWatchUseCase = continueWatchUseCase;
        this.playerConfigUseCase = playerConfigUseCase;
        this.app = app;
        // Placeholder episode with every constructor default applied
        this.currentEpisode = new EpisodeItem(0L, 0, null, null, null, null, null, 0L, false, false, false, false, 8191);
        // Starts as the pair (-1, empty list) before any episodes are published.
        this.episodeState = StateFlowKt.MutableStateFlow(new Pair(-1, CollectionsKt.emptyList()));
        // The player starts in StopState, wrapped in a HomeEvent like other state values.
        this.playerState = StateFlowKt.MutableStateFlow(new HomeEvent(StopState.INSTANCE));
        // Settings are read once, with a null argument, and kept for the view model's lifetime;
        // getPlayerConfig always returns this same object.
        this.playerConfig = playerConfigUseCase.syncPreference(null);
        // Both startup tasks are launched with the flag false, whereas reloadPlayback passes true.
        this.launch(false, new InitAppCoroutine(netCacheUseCase, this, null));
        this.launch(false, new DeleteUnusedHistory(deleteUnusedHistoryUseCase, null));
    }

    public final PlayerSettings getPlayerConfig() {
        return this.playerConfig;
    }

    public final ArrayList buildSeasonLabels() {
        // chunked cuts the list into groups of 100 and leaves the last group short, so 250
        // episodes give groups of 100, 100 and 50; an empty episode list gives no groups and an
        // empty result.
        final Iterable seasons = CollectionsKt.chunked(this.episodeGroups.items, 100);
        final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(seasons, 10));
        // Each label comes from the first and last item's number, not from positions, so a group
        // numbered 101 to 200 reads "101-200"; %03d only sets a minimum width, so 1000 prints as
        // "1000".
        for (final Object next : seasons) {
            // Label is the first and last episode number of the group, e.g. "001-050"
            final String format = String.format(Locale.getDefault(), "%03d-%03d", Arrays.copyOf(new Object[] {
                    ((EpisodeItem) CollectionsKt.first((List)next)).number, ((EpisodeItem) CollectionsKt.last((List)next)).number }, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            list.add(new Pair(format, (List)next));
        }
        return list;
    }

    public final EpisodeItem getCurrentEpisode() {
        return this.currentEpisode;
    }

    public final void persistProgress(final long n, final long n2) {
        // Both values go to PlaybackTracker unchanged, together with whatever currentEpisode is at
        // call time.
        PlaybackTracker.persist(this.currentEpisode, n, n2);
    }

    /**
     * Walks the list once. The item whose id matches currentEpisode gets position 0 and watched
     * set to b. At the first selected item that is not last, the flag moves to the next item and
     * playback reloads, ending the walk. Example: [A selected, B] with current A resets A, then
     * selects B and reloads. If the selected item is last, or none is selected, nothing reloads.
     * Items after the selected one are never visited.
     */
    public final void advanceToNextEpisode(final boolean b) {
        final List groups = this.episodeGroups.items;
        int n = 0;
        for (final Object next : groups) {
            final int n2 = n + 1;
            // Guard from Kotlin's indexed iteration; throwIndexOverflow throws, so the throw null
            // is never reached.
            if (n < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final EpisodeItem episodeItem = (EpisodeItem)next;
            if (episodeItem.id == this.currentEpisode.id) {
                episodeItem.position = 0L;
                episodeItem.watched = b;
            }
            // n only needs advancing on this branch, because the other branch returns.
            if (!episodeItem.selected || n >= kotlin.collections.CollectionsKt.getLastIndex(groups)) {
                n = n2;
            }
            else {
                // Move the current marker to the following episode and start it
                episodeItem.selected = false;
                ((EpisodeItem)this.episodeGroups.items.get(n2)).selected = true;
                this.reloadPlayback(true, true);
                return;
            }
        }
    }

    /**
     * True when the first selected index is below the last index: with 3 items and the second
     * selected, 1 < 2 gives true. With no selected item n is -1, so a non-empty list gives true
     * and an empty list (last index -1) gives false.
     */
    public final boolean hasNextEpisode() {
        final EpisodeGroups episodeGroups = this.episodeGroups;
        final Iterator iterator = episodeGroups.items.iterator();
        int index = 0;
        int n;
        while (true) {
            if (!iterator.hasNext()) {
                // No episode is marked as current
                n = -1;
                break;
            }
            if (((EpisodeItem)iterator.next()).selected) {
                n = index;
                break;
            }
            ++index;
        }
        return n < kotlin.collections.CollectionsKt.getLastIndex(episodeGroups.items);
    }

    public final Job reloadPlayback(final boolean b, final boolean b2) {
        // Always launches with the flag true; b and b2 are passed to SelectEpisode unchanged.
        return this.launch(true, new SelectEpisode(b, b2, this, null));
    }

    public final void replaceQueue(final Set set) {
        // Clearing first means entries from an earlier call never carry over; the new order is the
        // set's iteration order.
        this.queue.clear();
        this.queue.addAll(set);
    }

    /** Whether the player's overlay (controls) is up. */
    public boolean overlayShown;

    public final boolean isOverlayShown() {
        return this.overlayShown;
    }

    public final void setOverlayShown(final boolean shown) {
        this.overlayShown = shown;
    }

    /** Loads the title's episode list and starts the chosen episode. */
    public final Job loadEpisode(final boolean showLoading, final LoadServerList loadServers) {
        // The lambda ignores the coroutine scope and simply runs the given LoadServerList with the
        // launch's continuation.
        return this.launch(showLoading, (Function2) (scope, continuation) -> loadServers.run((Continuation) continuation));
    }

    /** A failed load: the user sees the generic error message. */
    public final void handleError(final Throwable exception) {
        // The trace goes to standard error; the exception's own text is never shown to the user.
        exception.printStackTrace();
        this.sendMessage(new StringResMessage(R.string.msg_unknown_error));
    }

    public final void showMessage(final Object message) {
        // Forwards any message object unchanged, unlike handleError, which always sends the same
        // string resource.
        this.sendMessage(message);
    }
}
