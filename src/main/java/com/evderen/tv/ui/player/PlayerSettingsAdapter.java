/*
 * Lists player setting options as text rows and shows a checkmark beside the selected row.
 * Clicking a row moves the checkmark and passes the row's position and text to the click listener.
 * A row's text view swaps its background when focus changes and scrolls itself into view. Its key
 * handler takes D-pad DOWN and UP, moving focus one row, wrapping from the last row to the first,
 * and handing UP on the first row to navigateUpListener. focusPosition scrolls first, then asks
 * for focus after a posted layout pass, and retries once after 50 ms.
 */
package com.evderen.tv.ui.player;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerSettingsAdapter extends RecyclerView.Adapter<PlayerSettingsAdapter.ViewHolder> {

    private final List<String> options = new ArrayList<>();
    /**
     * Not range-checked, so a value outside the options shows no checkmark on any row.
     */
    private int selectedPosition = 0;
    private OnOptionClickListener listener;
    private RecyclerView recyclerView;
    private OnNavigateUpListener navigateUpListener;

    public interface OnOptionClickListener {
        void onOptionClick(int position, String optionText);
    }

    public interface OnNavigateUpListener {
        void onNavigateUp();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textSettingItem;
        public final ImageView imageCheckmark;

        public ViewHolder(View itemView) {
            super(itemView);
            textSettingItem = itemView.findViewById(R.id.textSettingItem);
            imageCheckmark = itemView.findViewById(R.id.imageCheckmark);
        }
    }

    /**
     * Copies the initial options; null gives an empty list. The listener may be null, in which
     * case clicks only move the checkmark.
     */
    public PlayerSettingsAdapter(List<String> initialOptions, int initialSelectedPosition, OnOptionClickListener listener) {
        if (initialOptions != null) {
            this.options.addAll(initialOptions);
        }
        this.selectedPosition = initialSelectedPosition;
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        
        // Configurar el RecyclerView
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
    }
    
    public void setOnNavigateUpListener(OnNavigateUpListener listener) {
        this.navigateUpListener = listener;
    }

    public void setOptions(List<String> newOptions, int newSelectedPosition) {
        options.clear();
        if (newOptions != null) {
            options.addAll(newOptions);
        }
        selectedPosition = newSelectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Rebinds the old and new rows so that only the new one shows the checkmark; if both are the
     * same, that row is simply rebound twice.
     */
    public void setSelectedPosition(int newSelectedPosition) {
        int oldSelectedPosition = selectedPosition;
        selectedPosition = newSelectedPosition;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_player_settings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The text is captured at bind time, so a click reports the text this row was bound with.
        String currentOption = options.get(position);
        holder.textSettingItem.setText(currentOption);
        
        boolean isSelected = position == selectedPosition;
        holder.imageCheckmark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        
        // The text view, not itemView, is the focus and click target; the focus, key and
        // focusPosition logic all act on it.
        holder.textSettingItem.setOnClickListener(v -> {
            setSelectedPosition(holder.getBindingAdapterPosition());
            if (listener != null) {
                listener.onOptionClick(holder.getBindingAdapterPosition(), currentOption);
            }
        });
        
        // Manejar el foco para hacer scroll
        holder.textSettingItem.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.background_selected_settings_item);
                
                // Asegurarse de que el elemento enfocado sea visible
                int position2 = holder.getBindingAdapterPosition();
                if (position2 != RecyclerView.NO_POSITION && recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        
                        // Calcular si necesitamos hacer scroll
                        int first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        
                        // Si el elemento está en el borde de la vista o fuera de ella, hacer scroll
                        if (position2 >= last || position2 <= first) {
                            // Desplazar el elemento enfocado a un tercio de la altura
                            int centerOffset = Math.max(10, recyclerView.getHeight() / 3);
                            linearLayoutManager.scrollToPositionWithOffset(
                                    position2, 
                                    centerOffset);
                        }
                    }
                }
            } else {
                v.setBackgroundResource(R.drawable.background_settings_item);
            }
        });
        
        // Navegación con el teclado
        holder.textSettingItem.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down is handled, and key-up events return false, so other handlers and
            // default handling still see them.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int position2 = holder.getBindingAdapterPosition();
                if (position2 == RecyclerView.NO_POSITION) return false;
                
                // Navegación hacia abajo
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Si es el último elemento, circular al primero
                    if (position2 >= getItemCount() - 1) {
                        focusPosition(0, true);
                        return true;
                    } else {
                        // Navegar al siguiente elemento
                        focusPosition(position2 + 1, false);
                        return true;
                    }
                }
                
                // Navegación hacia arriba
                else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // Si es el primer elemento, notificar la navegación hacia arriba
                    if (position2 == 0) {
                        if (navigateUpListener != null) {
                            navigateUpListener.onNavigateUp();
                            return true;
                        }
                    } else {
                        // Navegar al elemento anterior
                        focusPosition(position2 - 1, false);
                        return true;
                    }
                }
            }
            return false;
        });
    }
    
    /**
     * Enfoca una posición específica en el RecyclerView con un scroll adecuado
     * @param position Posición a enfocar
     * @param alignTop Si es true, alinea el elemento en la parte superior, de lo contrario lo desplaza a un tercio de la altura
     */
    private void focusPosition(int position, boolean alignTop) {
        // Does nothing while detached or for an out-of-range position.
        if (recyclerView == null || position < 0 || position >= getItemCount()) return;
        
        // Primero hacer scroll a la posición
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Uses offset 0 when wrapping to the top; otherwise the row goes a third of the list
            // height down, at least 10 px.
            int offset = alignTop ? 0 : Math.max(10, recyclerView.getHeight() / 3);
            linearLayoutManager.scrollToPositionWithOffset(position, offset);
        } else {
            // Other layout managers only get the row scrolled into view, with no offset control.
            recyclerView.scrollToPosition(position);
        }
        
        // Esperar a que el layout se complete antes de buscar la vista
        recyclerView.post(() -> {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
            if (vh instanceof ViewHolder) {
                ((ViewHolder) vh).textSettingItem.requestFocus();
            } else {
                // Si no encuentra el viewHolder inmediatamente, intenta de nuevo con un post delay
                recyclerView.postDelayed(() -> {
                    RecyclerView.ViewHolder vh2 = recyclerView.findViewHolderForAdapterPosition(position);
                    if (vh2 instanceof ViewHolder) {
                        ((ViewHolder) vh2).textSettingItem.requestFocus();
                    }
                }, 50);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
