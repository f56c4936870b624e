package app.tv.episodes;

import a2.m0_2;

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment;
import com.evderen.android.tv.ui.episodeList.TvEpisodeListViewModel;
import com.evderen.domain.model.Movie;

import d5.EpisodeItem;

import coroutine.cancel.PlayerIntents;

import lc.Pair;
import lc.Unit;

import ma.a1_2;

import mc.m_2;

import yc.Function1;

import zc.Lambda;

import java.util.List;

/**
 * Kind 0 handles an episode click with an EpisodeItem. Any other kind handles a tab click with a
 * Number index.
 */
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
                TvEpisodeListViewModel mViewModel = fragment.getMViewModel();
                Movie movie = fragment.getInjectedArgs().movie;
                // History is written before the activity check, so it is recorded even when no
                // activity is available to start the player.
                mViewModel.addToHistoryUseCase.invoke(movie);
                n3.j_2 activity = fragment.k();
                if (activity != null) {
                    activity.startActivity(PlayerIntents.createIntent(activity, fragment.getInjectedArgs().movie.id, fragment.getInjectedArgs().movie.slug, episode.id, fragment.getInjectedArgs().movie.name, fragment.getInjectedArgs().movie.poster, a1_2.f0(fragment.getInjectedArgs().movie.slug), false));
                }
                return unit;
            default:
                int intValue = ((Number) obj).intValue();
                int requestCode = TvEpisodeListFragment.REQUEST_CODE;
                m0_2 extraAdapter = fragment.getExtraAdapter();
                // When no season is found for the index, null is passed to the episode list.
                Pair season = (Pair) m_2.N0(intValue, (List) fragment.getMViewModel().seasons.getValue());
                extraAdapter.q(season != null ? (List) season.second : null);
                return unit;
        }
    }

}
