/*
 * Shows a list of schedule dates as cards and tracks one selected index, which gets a distinct
 * background and the selected state. A card becomes selected when it gains focus or is clicked.
 * The handler updates selectedPosition and repaints that card at once. Then, on a posted runnable,
 * it clears the old card's highlight through the attached RecyclerView and reports the new item to
 * the listener. setItems replaces the whole list with a start index chosen by the caller, and
 * setSelectedPosition moves the highlight from outside without telling the listener.
 */
package com.evderen.tv.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;
import com.evderen.tv.data.model.ScheduleDateItem;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDateAdapter extends RecyclerView.Adapter<ScheduleDateAdapter.DateViewHolder> {

    public interface OnDateSelectedListener {
        void onDateSelected(ScheduleDateItem item);
    }

    /**
     * Owned copy of the dates; setItems refills it in place, so later changes to the caller's list
     * do not reach the adapter.
     */
    private final List<ScheduleDateItem> items = new ArrayList<>();
    private final ScheduleDateAdapter.OnDateSelectedListener listener;
    /**
     * setItems does not range-check this value, so an index such as -1 or items.size() leaves no
     * card highlighted and makes getSelectedItem return null.
     */
    private int selectedPosition = 0;
    private RecyclerView recyclerView; // Para manejar el foco manualmente

    public ScheduleDateAdapter(ScheduleDateAdapter.OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the posted runnables can repaint or look up other cards; it is null while
        // detached, and those steps are then skipped.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * newItems must be non-null, because ArrayList.addAll throws on a null collection.
     */
    public void setItems(List<ScheduleDateItem> newItems, int initialSelectedPosition) {
        items.clear();
        items.addAll(newItems);
        this.selectedPosition = initialSelectedPosition;
        notifyDataSetChanged();
    }
    
    public int getSelectedPosition() {
        return selectedPosition;
    }

    // Método para actualizar el item seleccionado externamente
    // No mueve el foco.
    public void setSelectedPosition(int position) {
        // Ignores out-of-range and unchanged positions; with 7 items, a call with 7 or -1 leaves
        // the selection as it was.
        if (position >= 0 && position < items.size() && position != selectedPosition) {
            int oldSelectedPosition = selectedPosition;
            selectedPosition = position;
            
            // Diferir los cambios visuales
            if (recyclerView != null) {
                // The field changes now, so getSelectedPosition reflects the call at once, but
                // both rebinds wait for the next frame; while detached no rebind is queued, and
                // the highlight only moves when the cards are next bound.
                recyclerView.post(() -> {
                    notifyItemChanged(oldSelectedPosition);
                    notifyItemChanged(selectedPosition);
                });
            }
        }
    }

    // Método para obtener el item actualmente seleccionado
    public ScheduleDateItem getSelectedItem() {
        // Returns null rather than throwing when the index is outside the list, e.g. after
        // setItems with an empty list.
        return (selectedPosition >= 0 && selectedPosition < items.size()) ? items.get(selectedPosition) : null;
    }

    @NonNull
    @Override
    public ScheduleDateAdapter.DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_date, parent, false);
        return new ScheduleDateAdapter.DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleDateAdapter.DateViewHolder holder, int position) {
        ScheduleDateItem item = items.get(position);
        holder.tvDayOfWeek.setText(item.getDayOfWeek());
        holder.tvDate.setText(item.getDisplayDate());

        // Both states are set on every bind because holders are recycled, and a holder that last
        // showed the selected card may now show another date.
        boolean isSelected = (position == selectedPosition);
        holder.itemView.setSelected(isSelected);
        holder.itemView.setBackgroundResource(isSelected ? R.drawable.background_calendar_selected : R.drawable.background_calendar);

        // The position is read from the holder when the event fires, not from the bind-time
        // position, so it stays correct if the holder is reused or items move.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                int currentPosition = holder.getBindingAdapterPosition();
                // Focus landing on the card that is already selected does nothing, so the listener
                // is not called again for the same date.
                if (currentPosition != RecyclerView.NO_POSITION && currentPosition != selectedPosition) {
                    // Guarda la posición seleccionada anterior para actualizarla correctamente
                    int oldSelectedPosition = selectedPosition;
                    // Pero primero actualizamos visualmente
                    selectedPosition = currentPosition;
                    // Paints the focused view directly instead of calling notifyItemChanged, so
                    // the view holding focus is not rebound.
                    v.setSelected(true);
                    v.setBackgroundResource(R.drawable.background_calendar_selected);
                    
                    // Actualizamos el elemento anterior en un post
                    v.post(() -> {
                        if (recyclerView != null) {
                            // The old card may be scrolled off and recycled, which gives null
                            // here; it is still repainted correctly when rebound, since
                            // onBindViewHolder compares against selectedPosition.
                            RecyclerView.ViewHolder oldViewHolder = recyclerView.findViewHolderForAdapterPosition(oldSelectedPosition);
                            if (oldViewHolder != null) {
                                oldViewHolder.itemView.setSelected(false);
                                oldViewHolder.itemView.setBackgroundResource(R.drawable.background_calendar);
                            }
                        }
                        
                        // Despachar el evento de selección
                        if (listener != null && selectedPosition >= 0 && selectedPosition < items.size()) {
                            listener.onDateSelected(items.get(selectedPosition));
                        }
                    });
                }
            }
        });

        // Gives clicks the same selection path as focus; clicking the card that is already
        // selected does nothing.
        holder.itemView.setOnClickListener(v -> {
            // Simular selección/foco
            int currentPosition = holder.getBindingAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION && currentPosition != selectedPosition) {
                 // Guarda la posición seleccionada anterior para actualizarla correctamente
                 int oldSelectedPosition = selectedPosition;
                 // Pero primero actualizamos visualmente
                 selectedPosition = currentPosition;
                 v.setSelected(true);
                 v.setBackgroundResource(R.drawable.background_calendar_selected);
                 
                 // Actualizamos el elemento anterior en un post
                 v.post(() -> {
                     if (recyclerView != null) {
                         RecyclerView.ViewHolder oldViewHolder = recyclerView.findViewHolderForAdapterPosition(oldSelectedPosition);
                         if (oldViewHolder != null) {
                             oldViewHolder.itemView.setSelected(false);
                             oldViewHolder.itemView.setBackgroundResource(R.drawable.background_calendar);
                         }
                     }
                     
                     // Despachar el evento de selección
                     if (listener != null && selectedPosition >= 0 && selectedPosition < items.size()) {
                         listener.onDateSelected(items.get(selectedPosition));
                     }
                 });
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDayOfWeek;
        final TextView tvDate;

        DateViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDayOfWeek = itemView.findViewById(R.id.textDayOfWeek);
            tvDate = itemView.findViewById(R.id.textDate);
        }
    }
}
