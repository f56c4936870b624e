/*
 * Builds the vertical list of titled rows, where each row holds a horizontal grid of cards driven
 * by its own CardAdapter. Every grid takes spare card views from one shared pool. setRows keeps
 * row views in place when the titles match and refreshes only rows whose card ids changed;
 * otherwise it rebuilds the whole list. selectedPosition records the focused row, and
 * onRowSelected fades the old row's view to transparent and the new one to opaque. resetToFirstRow
 * sets the alpha of bound rows directly instead of animating it.
 */
package com.evderen.tv.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;
import com.evderen.tv.data.model.AnimeSummary;

import java.util.ArrayList;
import java.util.List;

public class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowViewHolder> {
 
    private final List<AnimeRow> rows = new ArrayList<>();
 
    // SHARED pool untuk semua HorizontalGridView
    private final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();
 
    private final CardAdapter.OnCardFocusedListener cardFocusedListener;
    private final CardAdapter.OnCardClickListener cardClickListener;
 
    private int selectedPosition = 0;
 
    public RowAdapter(
            CardAdapter.OnCardFocusedListener cardFocusedListener,
            CardAdapter.OnCardClickListener cardClickListener
    ) {
        this.cardFocusedListener = cardFocusedListener;
        this.cardClickListener = cardClickListener;
 
        // CardAdapter doesn't override getItemViewType, so its cards all use type 0, and this lets
        // the pool keep up to 30 spare card views.
        sharedPool.setMaxRecycledViews(0, 30);
 
        // Ids come from getItemId below, and this must be set before the adapter is attached.
        setHasStableIds(true);
    }
 
    @Override
    public long getItemId(int position) {
        if (position >= 0 && position < rows.size()) {
            String t = rows.get(position).getTitle();
            // Ids are the title's hash, so rows with equal titles get equal ids, and a row with a
            // null title uses its position. For example, two rows titled "A" both return
            // "A".hashCode().
            return t != null ? t.hashCode() : position;
        }
        return RecyclerView.NO_ID;
    }
 
    /**
     * Resets only the field. Row alpha and the grid's selection are left as they are.
     */
    public void resetSelectedPosition() {
        selectedPosition = 0;
    }
 
    public void resetToFirstRow(VerticalGridView verticalGridView) {
        selectedPosition = 0;
 
        // With no grid, only the stored selection is reset.
        if (verticalGridView == null) return;
 
        verticalGridView.setSelectedPosition(0);
 
        // row pertama full alpha, row lain 0
        for (int pos = 0; pos < getItemCount(); pos++) {
            // Only rows that are laid out have holders. Rows off screen get alpha 1 again when
            // they are next bound.
            RecyclerView.ViewHolder holder = verticalGridView.findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                // Cancels a running fade from onRowSelected so it can't overwrite the alpha set
                // here.
                holder.itemView.animate().cancel();
                holder.itemView.setAlpha(pos == 0 ? 1f : 0f);
            }
        }
    }
 
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
 
    public int getSelectedPosition() {
        return selectedPosition;
    }
 
    public void setRows(List<AnimeRow> newRows) {
        // Passing the current selection keeps it through the update.
        setRows(newRows, selectedPosition);
    }
 
    // rows dengan judul sama hanya di-update per item, posisi row dipertahankan
    public void setRows(List<AnimeRow> newRows, int restoreSelected) {
        // Rows are matched by title and position only. For example, old [Trending, New] and new
        // [Trending, New] with different cards under New replaces and notifies only row 1.
        if (isSameRows(rows, newRows)) {
            for (int i = 0; i < rows.size(); i++) {
                if (i < newRows.size() && !isSameAnimeList(rows.get(i).getItems(), newRows.get(i).getItems())) {
                    // The row object is swapped only when card ids differ, so a row whose ids
                    // match keeps its old AnimeRow even if other data changed.
                    rows.set(i, newRows.get(i));
                    notifyItemChanged(i);
                }
            }
            // An out-of-range restore index keeps the previous selection on this path, while the
            // rebuild below falls back to 0.
            if (restoreSelected >= 0 && restoreSelected < rows.size()) {
                selectedPosition = restoreSelected;
            }
            return;
        }
 
        rows.clear();
        if (newRows != null) rows.addAll(newRows);
 
        if (restoreSelected >= 0 && restoreSelected < rows.size()) {
            selectedPosition = restoreSelected;
        } else {
            selectedPosition = 0;
        }
 
        // Titles changed, so every row view is rebound.
        notifyDataSetChanged();
    }
 
    private boolean isSameRows(List<AnimeRow> oldRows, List<AnimeRow> newRows) {
        if (oldRows == null && newRows == null) return true;
        if (oldRows == null || newRows == null) return false;
        if (oldRows.size() != newRows.size()) return false;
 
        for (int i = 0; i < oldRows.size(); i++) {
            String oldTitle = oldRows.get(i).getTitle();
            String newTitle = newRows.get(i).getTitle();
            // Two null titles count as equal, and a null title never equals a non-null one.
            if (oldTitle == null && newTitle != null) return false;
            if (oldTitle != null && !oldTitle.equals(newTitle)) return false;
        }
        return true;
    }
 
    private boolean isSameAnimeList(List<AnimeSummary> oldItems, List<AnimeSummary> newItems) {
        if (oldItems == null && newItems == null) return true;
        if (oldItems == null || newItems == null) return false;
        if (oldItems.size() != newItems.size()) return false;
        for (int i = 0; i < oldItems.size(); i++) {
            // Order matters here: the same ids in a different order count as a change.
            if (oldItems.get(i).getId() != newItems.get(i).getId()) return false;
        }
        return true;
    }
 
    public void addRow(AnimeRow row) {
        if (row == null) return;
        rows.add(row);
        // Notifies only the appended row so the rows already shown keep their state.
        notifyItemInserted(rows.size() - 1);
    }
 
    public void insertRow(int position, AnimeRow row) {
        // Any position from 0 to size inclusive is accepted, and size appends. Anything else, or a
        // null row, is ignored.
        if (row == null || position < 0 || position > rows.size()) return;
        rows.add(position, row);
        notifyItemInserted(position);
    }
 
    public void updateRow(int position, AnimeRow row) {
        if (row == null || position < 0 || position >= rows.size()) return;
        rows.set(position, row);
        notifyItemChanged(position);
    }
 
    public void removeRow(int position) {
        // Out-of-range positions are ignored rather than thrown.
        if (position < 0 || position >= rows.size()) return;
        rows.remove(position);
        notifyItemRemoved(position);
    }
 
    // ====== row focus effect (alpha row lain 0) ======
    public void onRowSelected(int newRow, VerticalGridView verticalGridView) {
        // Reselecting the current row does nothing, so repeated focus events don't restart the
        // fades.
        if (newRow == selectedPosition) return;
 
        int oldRow = selectedPosition;
        // The field changes even without a grid, so the next call compares against the new row.
        selectedPosition = newRow;
 
        if (verticalGridView == null) return;
 
        // Either holder can be null when that row is off screen, in which case only the other one
        // animates. For example, moving from row 2 to row 3 fades row 2 to 0 and row 3 to 1 over
        // 140 ms.
        RecyclerView.ViewHolder oldHolder = verticalGridView.findViewHolderForAdapterPosition(oldRow);
        if (oldHolder != null) {
            // Cancelling first stops an unfinished fade from the previous selection fighting this
            // one.
            oldHolder.itemView.animate().cancel();
            oldHolder.itemView.animate()
                    .alpha(0f)
                    .setDuration(FADE_DURATION_MS)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
 
        RecyclerView.ViewHolder newHolder = verticalGridView.findViewHolderForAdapterPosition(newRow);
        if (newHolder != null) {
            newHolder.itemView.animate().cancel();
            newHolder.itemView.animate()
                    .alpha(1f)
                    .setDuration(FADE_DURATION_MS)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
    }
 
    public AnimeRow getRow(int position) {
        // Returns null rather than throwing for a position outside the list.
        if (position < 0 || position >= rows.size()) return null;
        return rows.get(position);
    }
 
    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_anime_row, parent, false);
        return new RowViewHolder(view);
    }
 
    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        AnimeRow row = rows.get(position);
        holder.tvRowTitle.setText(row.getTitle());
 
        // A reused row view may carry alpha 0 or a running fade, so every freshly bound row starts
        // fully visible whether it is selected or not.
        holder.itemView.animate().cancel();
        holder.itemView.setAlpha(1f);
        holder.itemView.setVisibility(View.VISIBLE);
 
        // The grid keeps the CardAdapter it was given on first bind. That adapter ignores a list
        // with identical ids, so rebinding the same row leaves its cards alone.
        if (holder.gridView.getAdapter() instanceof CardAdapter) {
            ((CardAdapter) holder.gridView.getAdapter()).setItems(row.getItems());
        } else {
            // On the first bind of this row view, the grid gets its own CardAdapter, and the
            // shared pool is attached before the adapter is set.
            CardAdapter cardAdapter = new CardAdapter(cardFocusedListener, cardClickListener);
            cardAdapter.setItems(row.getItems());
            // pakai pool bersama
            holder.gridView.setRecycledViewPool(sharedPool);
            holder.gridView.setAdapter(cardAdapter);
        }
    }
 
    @Override
    public int getItemCount() {
        return rows.size();
    }
 
    public static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView tvRowTitle;
        /**
         * Public so the owning screen can reach each row's grid.
         */
        public final HorizontalGridView gridView;
 
        RowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRowTitle = itemView.findViewById(R.id.tv_row_title);
            gridView = itemView.findViewById(R.id.grid_view);
        }
    }
 
    /**
     * Duration of the row fades in onRowSelected.
     */
    private static final long FADE_DURATION_MS = 140;
}
