/*
 * Shows episode ranges as selectable tabs and tells the listener the start and end of a clicked
 * tab. The selected index lives in the adapter: setRanges resets it to the first tab, and a click
 * moves it and rebinds only the old and new tabs.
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

public class EpisodeRangeTabAdapter extends RecyclerView.Adapter<EpisodeRangeTabAdapter.TabViewHolder> {

    public static class Range {
        public final int start;
        public final int end;
        public final String label;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
            // Built once; for example, start 101 and end 200 give "101 - 200".
            this.label = start + " - " + end;
        }
    }

    public interface OnRangeSelectedListener {
        void onRangeSelected(int start, int end);
    }

    private final List<Range> ranges = new ArrayList<>();
    private int selectedIndex = 0;
    private final OnRangeSelectedListener listener;

    public EpisodeRangeTabAdapter(OnRangeSelectedListener listener) {
        this.listener = listener;
    }

    public void setRanges(List<Range> ranges) {
        this.ranges.clear();
        if (ranges != null) {
            this.ranges.addAll(ranges);
        }
        // Reset to 0 to match the episode screen, which loads the first range right after setting
        // the ranges.
        this.selectedIndex = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_season, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        Range range = ranges.get(position);
        holder.textTabEpisode.setText(range.label);

        boolean isSelected = position == selectedIndex;
        // Both the marker and the selected state are set on every bind, since recycled tabs keep
        // the previous item's state.
        holder.viewSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(isSelected);

        View.OnClickListener selectListener = v -> {
            // Reads the live position rather than the bound one, since items may have moved;
            // NO_POSITION means the holder has left the adapter, and the click is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            
            int oldIndex = selectedIndex;
            selectedIndex = pos;
            // Rebinding both positions updates both markers; clicking the already selected tab
            // rebinds it twice and still reports its range.
            notifyItemChanged(oldIndex);
            notifyItemChanged(selectedIndex);
            
            if (listener != null) {
                // Reports the range captured at bind time.
                listener.onRangeSelected(range.start, range.end);
            }
        };

        holder.itemView.setOnClickListener(selectListener);
        // Also set on the text, so a click the text view takes itself still selects the tab.
        holder.textTabEpisode.setOnClickListener(selectListener);
    }

    @Override
    public int getItemCount() {
        return ranges.size();
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        final TextView textTabEpisode;
        final View viewSelected;

        TabViewHolder(@NonNull View itemView) {
            super(itemView);
            textTabEpisode = itemView.findViewById(R.id.textTabEpisode);
            viewSelected = itemView.findViewById(R.id.viewSelected);
        }
    }
}
