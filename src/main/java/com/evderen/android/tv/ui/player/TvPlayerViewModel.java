package com.evderen.android.tv.ui.player;

import android.app.Application;

import basics.ShareLink;

import collections.CollectionUtils;
import collections.EmptyCollection;
import collections.ListUtils;

import com.evderen.data.bridge.PlaybackTracker;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

import coroutine.LaunchedJob;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.net.timeout.StoredValueReader;

import playback.EpisodeGroups;
import playback.EpisodeItem;
import playback.PlayerSettings;

import playertasks.DeleteUnusedHistory;
import playertasks.NetCacheSync;
import app.player.tasks.SelectEpisode;
import app.player.tasks.StopState;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlowKt;

import app.movie.usecase.GetEpisodeDetailUseCase;
import app.movie.usecase.GetEpisodesUseCase;
import app.movie.usecase.GetNowPlayingUseCase;
import app.movie.usecase.PlayerPreferenceStore;

import user.ContinueWatchUseCase;

public final class TvPlayerViewModel extends FragmentViewModel {
    public final GetEpisodesUseCase episodeListUseCase;
    public final Application app;
    public final GetEpisodeDetailUseCase animeEpisodeUseCase;
    public final ContinueWatchUseCase continueWatchUseCase;
    public final PlayerPreferenceStore playerConfigUseCase;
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
                             StoredValueReader netCacheUseCase) {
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
        this.episodeState = StateFlowKt.MutableStateFlow(new ShareLink(-1, EmptyCollection.INSTANCE));
        this.playerState = StateFlowKt.MutableStateFlow(new HomeEvent(StopState.INSTANCE));
        this.playerConfig = playerConfigUseCase.syncPreference(null);
        this.launch(false, new NetCacheSync(netCacheUseCase, this, null));
        this.launch(false, new DeleteUnusedHistory(deleteUnusedHistoryUseCase, null));
    }

    public final PlayerSettings getPlayerConfig() {
        return this.playerConfig;
    }

    public final ArrayList buildSeasonLabels() {
        final Iterable seasons = ListUtils.groupSeasons(this.episodeGroups.groups);
        final ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(seasons));
        for (final Object next : seasons) {
            // Label is the first and last episode number of the group, e.g. "001-050"
            final String format = String.format(Locale.getDefault(), "%03d-%03d", Arrays.copyOf(new Object[] {
                    ((EpisodeItem) ListUtils.firstOf((List)next)).episodeNumber, ((EpisodeItem) ListUtils.lastOf((List)next)).episodeNumber }, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            list.add(new ShareLink(format, (List)next));
        }
        return list;
    }

    public final EpisodeItem getCurrentEpisode() {
        return this.currentEpisode;
    }

    public final void persistProgress(final long n, final long n2) {
        PlaybackTracker.persist(this.currentEpisode, n, n2);
    }

    public final void advanceToNextEpisode(final boolean b) {
        final List groups = this.episodeGroups.groups;
        int n = 0;
        for (final Object next : groups) {
            final int n2 = n + 1;
            if (n < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final EpisodeItem episodeItem = (EpisodeItem)next;
            if (episodeItem.id == this.currentEpisode.id) {
                episodeItem.progress = 0L;
                episodeItem.watched = b;
            }
            if (!episodeItem.current || n >= kotlin.collections.CollectionsKt.getLastIndex(groups)) {
                n = n2;
            }
            else {
                // Move the current marker to the following episode and start it
                episodeItem.current = false;
                ((EpisodeItem)this.episodeGroups.groups.get(n2)).current = true;
                this.reloadPlayback(true, true);
                return;
            }
        }
    }

    public final boolean hasNextEpisode() {
        final EpisodeGroups episodeGroups = this.episodeGroups;
        final Iterator iterator = episodeGroups.groups.iterator();
        int index = 0;
        while (true) {
            int n;
            if (!iterator.hasNext()) {
                // No episode is marked as current
                n = -1;
                break;
            }
            if (((EpisodeItem)iterator.next()).current) {
                n = index;
                break;
            }
            ++index;
        }
        return n < kotlin.collections.CollectionsKt.getLastIndex(episodeGroups.groups);
    }

    public final LaunchedJob reloadPlayback(final boolean b, final boolean b2) {
        return this.launch(true, new SelectEpisode(b, b2, this, null));
    }

    public final void replaceQueue(final Set set) {
        this.queue.clear();
        this.queue.addAll(set);
    }
}
