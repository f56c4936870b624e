/*
 * Backs the subtitle panel. Rows are AnimeSubtitle items drawn by SubtitleViewHolder,
 * selectedSubtitle marks the active one, and onSelect receives the picked subtitle. On each bind,
 * the row whose id equals the selected subtitle's id takes TV focus, or row 0 while nothing is
 * selected, so the remote starts on the current choice.
 */
package app.tv.settings;


import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextBaseBinding;
import app.tv.episodes.MovieDiffCallback;

import com.evderen.android.tv.R;
import com.evderen.domain.model.anime.AnimeSubtitle;

import movies.home.BaseListAdapter;
import movies.home.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleAdapter extends BaseListAdapter {

    public static final MovieDiffCallback diffCallback = new MovieDiffCallback(6);
    public AnimeSubtitle selectedSubtitle;
    public final kotlin.jvm.functions.Function1 onSelect;

    public SubtitleAdapter(kotlin.jvm.functions.Function1 onSelect) {
        super(diffCallback);
        this.onSelect = onSelect;
    }

    /**
     * This takes the same binding path as onBindViewHolder, but accepts the plain RecyclerView
     * holder type.
     */
    public final void f(RecyclerView.ViewHolder holder, int position) {
        bindSubtitle((SubtitleViewHolder) holder, position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageTextBaseBinding binding = (ImageTextBaseBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_player_settings, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new SubtitleViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        bindSubtitle((SubtitleViewHolder) holder, position);
    }

    public final void bindSubtitle(SubtitleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AnimeSubtitle selected = this.selectedSubtitle;
        // Focus compares ids: with a selected id of 5, only rows whose item id is 5 request focus.
        // The null test guards the dereference before SettingsUpdateTask has set a selection.
        if ((selected == null && position == 0) || (selected != null && ((AnimeSubtitle) getCurrentList().get(position)).id == selected.id)) {
            holder.itemView.requestFocus();
        }
    }
}
