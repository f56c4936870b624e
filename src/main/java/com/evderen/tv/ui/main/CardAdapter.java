/*
 * Feeds a RecyclerView with poster cards built from a list of AnimeSummary. Each poster is loaded
 * through Glide, and focus or a click on a card is reported to the two listeners passed at
 * construction. The owner replaces the list with setItems, which ignores a list holding the same
 * ids in the same order, so rebinding a row doesn't redraw its cards. Stable ids come from each
 * item's id.
 */
package com.evderen.tv.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;
import com.evderen.tv.data.model.AnimeSummary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    public interface OnCardFocusedListener {
        void onCardFocused(AnimeSummary anime);
    }

    public interface OnCardClickListener {
        void onCardClicked(AnimeSummary anime);
    }

    private final List<AnimeSummary> items = new ArrayList<>();
    private final OnCardFocusedListener focusedListener;
    private final OnCardClickListener clickListener;

    public CardAdapter(OnCardFocusedListener focusedListener, OnCardClickListener clickListener) {
        this.focusedListener = focusedListener;
        this.clickListener = clickListener;
        // This has to run before the adapter is attached, because RecyclerView refuses the change
        // once observers are registered.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // An out-of-range position gets NO_ID rather than throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getId();
        }
        return RecyclerView.NO_ID;
    }

    public void setItems(List<AnimeSummary> newItems) {
        // The early exit covers two cases: a null input when the list is already empty, and a
        // same-sized list whose ids match position by position. For example, old ids [5, 7] with
        // new ids [5, 7] returns here, while new ids [5, 8] falls through and rebuilds. A null
        // input with a non-empty list clears it.
        if ((newItems == null && items.isEmpty()) || (newItems != null && items.size() == newItems.size())) {
            boolean identical = true;
            if (newItems != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId() != newItems.get(i).getId()) {
                        identical = false;
                        break;
                    }
                }
            }
            if (identical) return;
        }
        // The entries are copied into the adapter's own list, so later adds or removes on the
        // caller's list don't change what is shown.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_anime_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        AnimeSummary anime = items.get(position);

        Glide.with(holder.ivPoster.getContext())
                .load(anime.getPosterUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.color.bg_card)
                .into(holder.ivPoster);

        // A recycled view can already hold focus, so the selected state is synced to the real
        // focus rather than assumed to be off.
        boolean currentlyFocused = holder.itemView.hasFocus();
        holder.itemView.setSelected(currentlyFocused);
        holder.viewFocusBorder.setSelected(currentlyFocused);
        holder.viewFocusBorder.setVisibility(View.VISIBLE);

        // The listener is replaced on every bind and captures this position's anime, so a reused
        // view reports the item it now shows.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            v.setSelected(hasFocus);
            holder.viewFocusBorder.setSelected(hasFocus);

            if (hasFocus && focusedListener != null) {
                focusedListener.onCardFocused(anime);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCardClicked(anime);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the poster and border lookups so binding doesn't search the view tree again.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPoster;
        final View viewFocusBorder;

        CardViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPoster = itemView.findViewById(R.id.iv_poster);
            viewFocusBorder = itemView.findViewById(R.id.view_focus_border);
        }
    }
}
