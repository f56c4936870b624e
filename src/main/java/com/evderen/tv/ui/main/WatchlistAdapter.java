/*
 * Shows anime summaries as poster cards with titles, loading each poster from its URL through
 * Glide. A focused card shows its border and grows slightly, and a click hands the bound item to
 * the listener. setItems replaces the list as a whole.
 */
package com.evderen.tv.ui.main;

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

import java.util.ArrayList;
import java.util.List;

public class WatchlistAdapter extends RecyclerView.Adapter<WatchlistAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClicked(AnimeSummary anime);
    }

    /**
     * Owned copy that setItems refills; the caller's list is not kept.
     */
    private final List<AnimeSummary> items = new ArrayList<>();
    private final OnItemClickListener clickListener;

    public WatchlistAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null list is treated as empty, which clears every card.
     */
    public void setItems(List<AnimeSummary> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watchlist_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnimeSummary anime = items.get(position);
        holder.tvTitle.setText(anime.getDisplayTitle());

        // Cargar imagen del póster directamente con la URL del objeto
        Glide.with(holder.ivPoster.getContext())
                .load(anime.getPosterUrl()) // Usar URL directamente del objeto
                .diskCacheStrategy(DiskCacheStrategy.ALL) // Mantener caché
                .centerCrop()
                .placeholder(R.color.bg_card)
                .into(holder.ivPoster);

        // Lógica de foco
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Mostrar/ocultar el borde usando visibilidad
            holder.viewFocusBorder.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

            // Animar escala
            float scale = hasFocus ? 1.08f : 1.0f;
            // Focused cards grow to 108% of their size over 120 ms and shrink back to 100% when
            // focus leaves.
            v.animate()
             .scaleX(scale)
             .scaleY(scale)
             .setDuration(120) // Animación rápida
             .start();
        });

        // Listener de Clic
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClicked(anime);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPoster;
        final View viewFocusBorder;
        final TextView tvTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPoster = itemView.findViewById(R.id.iv_poster);
            viewFocusBorder = itemView.findViewById(R.id.view_focus_border);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
