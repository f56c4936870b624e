/*
 * Shows a list of AnimeSummary results, binding each row's title, rating tag, description and a
 * Glide-loaded poster. setItems replaces the whole list and redraws every row with
 * notifyDataSetChanged, treating null as an empty list. Click and focus handlers are attached on
 * every bind and forward the row's item to the listener given to the constructor.
 */
package com.evderen.tv.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;
import com.evderen.tv.data.model.AnimeSummary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for search results.
 *
 * Each item is rendered with {@code item_search_result.xml}:
 *   - Poster thumbnail (Glide, center-crop, rounded corners)
 *   - Title
 *   - Rating tag
 *   - Synopsis
 *   - A focus border shown while the item has focus
 *
 * Clicking a result fires {@link OnResultClickListener}.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

    /** Listener for result activation. */
    public interface OnResultClickListener {
        void onResultClicked(AnimeSummary anime);
    }

    /**
     * Elements from setItems are added into this list rather than the caller's list being kept, so
     * later changes to the caller's list reach the adapter only through another setItems call.
     */
    private final List<AnimeSummary>      items = new ArrayList<>();
    private final OnResultClickListener   clickListener;

    public SearchResultAdapter(OnResultClickListener listener) {
        this.clickListener = listener;
    }

    /** Replace the entire data set and refresh the list. */
    public void setItems(List<AnimeSummary> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }

    // ── RecyclerView.Adapter ─────────────────────────────────────────────────

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result, parent, false);
        return new ResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        AnimeSummary anime = items.get(position);

        holder.tvTitle.setText(anime.getDisplayTitle());
        holder.tvRating.setText(anime.getRatingTag());
        holder.tvSynopsis.setText(anime.getDescription());

        // ── Thumbnail ────────────────────────────────────────────────────────
        float density = holder.ivThumb.getContext().getResources().getDisplayMetrics().density;
        // Converts a 1.5 dp corner radius to pixels, rounding to nearest: density 2.0 gives 3.5,
        // truncated to 3; the Math.max below keeps the radius at least 1 pixel.
        int radiusPx = (int) (1.5f * density + 0.5f);
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image;
        // the bg_card color shows until the poster has loaded.
        Glide.with(holder.ivThumb.getContext())
                .load(anime.getPosterUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(),
                        new RoundedCorners(Math.max(1, radiusPx)))
                .placeholder(R.color.bg_card)
                .into(holder.ivThumb);

        // ── Focus border ─────────────────────────────────────────────────────
        holder.itemView.setOnFocusChangeListener((v, hasFocus) ->
                holder.viewFocusBorder.setVisibility(hasFocus ? View.VISIBLE : View.GONE));

        // The lambda captures this bind's anime, and rebinding a recycled holder replaces the
        // listener, so a click always reports the item the row currently shows; a null listener
        // makes clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onResultClicked(anime);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ── ViewHolder ───────────────────────────────────────────────────────────

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final View      viewFocusBorder;
        final TextView  tvTitle;
        final TextView  tvRating;
        final TextView  tvSynopsis;

        /**
         * Looks up all five views once per holder, so each bind only sets their contents.
         */
        ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumb         = itemView.findViewById(R.id.iv_search_thumb);
            viewFocusBorder = itemView.findViewById(R.id.view_search_focus_border);
            tvTitle         = itemView.findViewById(R.id.tv_search_title);
            tvRating        = itemView.findViewById(R.id.tv_search_rating);
            tvSynopsis      = itemView.findViewById(R.id.tv_search_synopsis);
        }
    }
}
