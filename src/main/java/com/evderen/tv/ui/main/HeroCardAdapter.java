/*
 * Shows a strip of large hero cards, each with the anime's banner or, when the banner is blank,
 * its poster. It tracks the card that last gained focus in selectedPosition. A focused card is
 * lifted and scaled up before the focus listener gets the item and its position, and losing focus
 * animates the card back. setItems replaces the list and redraws every card, and item ids are not
 * stable. Both listeners look up the item by the holder's adapter position when the event fires,
 * not at bind time.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class HeroCardAdapter extends RecyclerView.Adapter<HeroCardAdapter.HeroCardViewHolder> {
 
    public interface OnHeroCardFocusedListener {
        void onHeroCardFocused(AnimeSummary anime, int position);
    }
 
    public interface OnHeroCardClickListener {
        void onHeroCardClicked(AnimeSummary anime, int position);
    }
 
    private final List<AnimeSummary> items = new ArrayList<>();
    /**
     * Starts at 0 and is set by focus events and by setSelectedPosition, neither of which checks
     * bounds.
     */
    private int selectedPosition = 0;
    private final OnHeroCardFocusedListener focusedListener;
    private final OnHeroCardClickListener clickListener;
 
    public HeroCardAdapter(
        OnHeroCardFocusedListener focusedListener,
        OnHeroCardClickListener clickListener
    ) {
        this.focusedListener = focusedListener;
        this.clickListener = clickListener;
    }
 
    public void setItems(List<AnimeSummary> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }
 
    /**
     * Returns the adapter's own list, not a copy, so changing it without a notify call leaves the
     * RecyclerView out of step.
     */
    public List<AnimeSummary> getItems() {
        return items;
    }
 
    public int getSelectedPosition() {
        return selectedPosition;
    }
 
    public void setSelectedPosition(int pos) {
        // The value is stored as given, with no range check.
        this.selectedPosition = pos;
    }
 
    @NonNull
    @Override
    public HeroCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hero_card, parent, false);
        return new HeroCardViewHolder(view);
    }
 
    @Override
    public void onBindViewHolder(@NonNull HeroCardViewHolder holder, int position) {
        AnimeSummary anime = items.get(position);
 
        String bg = anime.getBannerUrl();
        // A null, empty or whitespace-only banner falls back to the poster. For example, a banner
        // of "  " loads the poster URL.
        if (bg == null || bg.trim().isEmpty()) bg = anime.getPosterUrl();
 
        // The 150 ms cross-fade softens the change when a recycled card loads a new image.
        Glide.with(holder.ivPoster.getContext())
                .load(bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .centerCrop()
                .placeholder(R.color.bg_card)
                .into(holder.ivPoster);
 
        // A recycled view may already hold focus, so both selected states follow the current
        // focus.
        boolean hasFocus = holder.itemView.hasFocus();
        holder.itemView.setSelected(hasFocus);
        holder.viewFocusBorder.setSelected(hasFocus);
 
        holder.itemView.setOnFocusChangeListener((v, focused) -> {
            v.setSelected(focused);
            holder.viewFocusBorder.setSelected(focused);
 
            if (focused) {
                // The position is read when the event fires because the bound position can be
                // stale after inserts or removals. NO_POSITION is stored here but filtered out
                // before the listener is called.
                selectedPosition = holder.getAdapterPosition();
                // Raising elevation to 12 draws the enlarged card above its neighbours. The card
                // moves up 6 px and scales to 110% over 160 ms, and all of this is undone when
                // focus leaves.
                v.setTranslationZ(12f);
                v.animate().translationY(-6f).scaleX(1.10f).scaleY(1.10f)
                        .setDuration(160).start();
 
                // The item is reported only for a real position inside the current list.
                if (focusedListener != null
                        && selectedPosition != RecyclerView.NO_POSITION
                        && selectedPosition < items.size()) {
                    focusedListener.onHeroCardFocused(items.get(selectedPosition), selectedPosition);
                }
            } else {
                v.setTranslationZ(0f);
                v.animate().translationY(0f).scaleX(1.0f).scaleY(1.0f)
                        .setDuration(160).start();
            }
        });
 
        holder.itemView.setOnClickListener(v -> {
            // As with focus, the position is resolved at click time. A holder being removed yields
            // NO_POSITION and is ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && pos < items.size() && clickListener != null) {
                clickListener.onHeroCardClicked(items.get(pos), pos);
            }
        });
    }
 
    @Override
    public int getItemCount() {
        return items.size();
    }
 
    static class HeroCardViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPoster;
        final View viewFocusBorder;
 
        HeroCardViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPoster = itemView.findViewById(R.id.iv_poster);
            viewFocusBorder = itemView.findViewById(R.id.view_focus_border);
        }
    }
}
