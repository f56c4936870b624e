/*
 * Shows related titles as poster cards and reports a clicked title to the listener given at
 * construction. setItems replaces the held list and refreshes all cards. Each bind loads the
 * poster through Glide and wires a focus border and a click handler to the card.
 */
package com.evderen.tv.ui.detail;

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

public class RelateAdapter extends RecyclerView.Adapter<RelateAdapter.RelateViewHolder> {

    /**
     * The adapter's own list: callers' items are copied in, so later changes to the caller's list
     * do not reach it.
     */
    private final List<AnimeSummary> items = new ArrayList<>();
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClicked(AnimeSummary item);
    }

    public RelateAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<AnimeSummary> items) {
        this.items.clear();
        // A null list leaves the adapter empty instead of failing.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RelateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relate, parent, false);
        return new RelateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelateViewHolder holder, int position) {
        AnimeSummary item = items.get(position);

        Glide.with(holder.ivPoster.getContext())
                .load(item.getPosterUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.color.bg_card)
                .into(holder.ivPoster);

        // Initial focus setup
        boolean isFocused = holder.itemView.hasFocus();
        // A recycled card can keep the border state of its previous item, so the border is set
        // from the current focus before the listener takes over.
        holder.viewFocusBorder.setVisibility(isFocused ? View.VISIBLE : View.GONE);

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // The border is shown only while the card has focus
            holder.viewFocusBorder.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

        // The item is captured at bind time, and rebinding the holder replaces this listener, so a
        // click reports the title the card currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClicked(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RelateViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPoster;
        final View viewFocusBorder;

        RelateViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPoster = itemView.findViewById(R.id.iv_poster);
            viewFocusBorder = itemView.findViewById(R.id.view_focus_border);
        }
    }
}
