/*
 * Builds one of the two adapters for the episode list screen, chosen by kind, and gives each a
 * click callback bound to the same fragment.
 */
package app.tv.episodes;

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AdapterFactoryLambda extends Lambda implements Function0 {
    public final int kind;
    public final TvEpisodeListFragment fragment;

    public AdapterFactoryLambda(TvEpisodeListFragment tvEpisodeListFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = tvEpisodeListFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TvEpisodeListFragment fragment = this.fragment;
        // Kind 0 gives an episode adapter whose clicks open the player; every other kind gives a
        // tab adapter whose clicks switch the episodes shown.
        switch (kind) {
            case 0:
                return new EpisodeAdapter(new FragmentClickLambda(fragment, 0));
            default:
                return new TabAdapter(new FragmentClickLambda(fragment, 1));
        }
    }

}
