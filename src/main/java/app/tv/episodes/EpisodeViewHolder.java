/*
 * Binds one episode item: shows its number, picks a filler or normal background, attaches a click
 * action carrying the item, and posts extra work when the item is the adapter's selected episode.
 */
package app.tv.episodes;

import com.evderen.android.tv.R;

import app.databinding.EpisodeNumberBinding;
import app.ui.listeners.ActionClickListener;

import c.PostRunnable;

import episode.EpisodeItem;

import movies.home.BaseViewHolder;

import kotlin.jvm.functions.Function1;

public final class EpisodeViewHolder extends BaseViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final EpisodeAdapter adapter;
    public final EpisodeNumberBinding binding;
    public final Function1 onItemClick;

    public EpisodeViewHolder(EpisodeAdapter episodeAdapter, EpisodeNumberBinding binding, Function1 episodeListener) {
        super(binding);
        this.adapter = episodeAdapter;
        this.binding = binding;
        this.onItemClick = episodeListener;
    }

    @Override
    public final void bind(Object data) {
        EpisodeItem model = (EpisodeItem) data;
        int selected = this.adapter.selectedIndex;
        int number = model.number;
        EpisodeNumberBinding episodeNumberBinding = this.binding;
        // Compares the item's episode number with the adapter's selectedIndex; with the default of
        // 1, only the episode numbered 1 gets the posted runnable.
        if (selected == number) {
            // Posted to the root view so it runs later on the UI thread, after this bind has
            // returned.
            episodeNumberBinding.root.post(new PostRunnable(11, episodeNumberBinding));
        }
        episodeNumberBinding.root.setOnClickListener(new ActionClickListener(this, 2, model));
        episodeNumberBinding.episodeNumberText.setText(String.valueOf(number));
        episodeNumberBinding.root.setBackgroundResource(model.filler ? R.drawable.background_episode_filler : R.drawable.background_episode);
    }

}
