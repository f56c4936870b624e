/*
 * Lists episode numbers as clickable cells, marks the cell equal to the selected episode number
 * and passes a clicked number to the listener. Both setters refresh every cell, so the mark
 * updates whenever the list or the selection changes.
 */
package com.evderen.tv.ui.episode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {

    private final List<Integer> episodes = new ArrayList<>();
    /**
     * Compared with episode numbers, not positions; -1 marks none as long as no episode is
     * numbered -1.
     */
    private int selectedEpisode = -1;
    private final OnEpisodeClickListener listener;

    public interface OnEpisodeClickListener {
        void onEpisodeClick(int episode);
    }

    public EpisodeAdapter(OnEpisodeClickListener listener) {
        this.listener = listener;
    }

    public void setEpisodes(List<Integer> episodes) {
        this.episodes.clear();
        if (episodes != null) {
            this.episodes.addAll(episodes);
        }
        notifyDataSetChanged();
    }

    public void setSelectedEpisode(int selectedEpisode) {
        this.selectedEpisode = selectedEpisode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        int episode = episodes.get(position);
        // Binding still works if the cell layout lacks the number text view.
        if (holder.textEpisodeNumber != null) {
            holder.textEpisodeNumber.setText(String.valueOf(episode));
        }
        // Drives the cell's selected-state drawables: with selectedEpisode 12, only the cell
        // showing 12 is selected, wherever it sits in the list.
        holder.itemView.setSelected(episode == selectedEpisode);
        // Captures the number rather than the position, so the click reports what the cell shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEpisodeClick(episode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        final TextView textEpisodeNumber;

        EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);
            textEpisodeNumber = itemView.findViewById(R.id.textEpisodeNumber);
        }
    }
}
