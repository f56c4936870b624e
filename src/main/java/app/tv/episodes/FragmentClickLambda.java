/*
 * Handles clicks from the episode screen's two lists, with kind choosing the behavior: kind 0
 * takes a clicked episode, records the fragment's movie in history and opens the player for that
 * episode; any other kind takes a tab index and shows that tab's episodes.
 */
package app.tv.episodes;

import androidx.fragment.app.FragmentActivity;

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment;
import com.evderen.android.tv.ui.episodeList.TvEpisodeListViewModel;
import com.evderen.domain.model.Movie;

import episode.EpisodeItem;

import coroutine.cancel.PlayerIntents;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FragmentClickLambda extends Lambda implements Function1 {
    public final int kind;
    public final TvEpisodeListFragment fragment;

    public FragmentClickLambda(TvEpisodeListFragment tvEpisodeListFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = tvEpisodeListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        TvEpisodeListFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                EpisodeItem episode = (EpisodeItem) obj;
                TvEpisodeListViewModel mViewModel = fragment.getViewModel();
                Movie movie = fragment.getNavArgs().movie;
                // History is written before the activity check, so the movie is recorded even when
                // the fragment is detached and no player starts.
                mViewModel.addToHistoryUseCase.add(movie);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivity(PlayerIntents.createIntent(activity, fragment.getNavArgs().movie.id, fragment.getNavArgs().movie.slug, episode.id, fragment.getNavArgs().movie.name, fragment.getNavArgs().movie.poster, CollectionsKt.listOf(fragment.getNavArgs().movie.slug), false));
                }
                return unit;
            default:
                int intValue = ((Number) obj).intValue();
                int requestCode = TvEpisodeListFragment.REQUEST_CODE;
                EpisodeAdapter extraAdapter = fragment.getExtraAdapter();
                // Each element is a pair whose second part is one tab's episode list; getOrNull
                // returns null for an index outside the list, for example index 3 of a two-pair
                // list, so null is submitted instead of an exception being thrown.
                Pair season = (Pair) CollectionsKt.getOrNull((List) fragment.getViewModel().episodeListFlow.getValue(), intValue);
                extraAdapter.submitList(season != null ? (List) season.getSecond() : null);
                return unit;
        }
    }

}
