package com.evderen.tv.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the on-screen search keyboard.
 *
 * Keys:
 *
 *   SPACE and BACKSPACE, each spanning 3 columns
 *   the letters a–z, spanning 1 column each
 *   the digits 1–9 and 0, spanning 1 column each
 *
 * Special keys carry a {@link KeyModel#iconRes} drawable resource; character keys
 * display their value as plain text.
 */
public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyViewHolder> {

    /** Listener fired when the user activates a key. */
    public interface OnKeyClickListener {
        /**
         * Called with the key value:
         *   "SPACE", "BACKSPACE", or a single letter or digit.
         */
        void onKeyClicked(String key);
    }

    /** Lightweight model for one keyboard key. */
    public static class KeyModel {
        /** Value reported when the key is activated */
        public final String value;
        /**  Non-null → render as icon; null → render as text */
        public final Integer iconRes;
        /** Number of columns this key spans  (1 normal, 3 for SPACE / BACKSPACE) */
        public final int spanSize;

        public KeyModel(String value, Integer iconRes, int spanSize) {
            this.value    = value;
            this.iconRes  = iconRes;
            this.spanSize = spanSize;
        }
    }

    /**
     * Key order is adapter position order. The list is filled once in the constructor and never
     * changed, so positions stay stable and getSpanSize reads the same indices the grid binds.
     */
    private final List<KeyModel>     keys = new ArrayList<>();
    private final OnKeyClickListener listener;

    /**
     * The listener may be null; key clicks are then ignored.
     */
    public KeyboardAdapter(OnKeyClickListener l) {
        this.listener = l;
        initKeys();
    }

    // ── Key definitions ──────────────────────────────────────────────────────

    private void initKeys() {
        // Special keys ─ each spans 3 columns
        keys.add(new KeyModel("SPACE",     R.drawable.ic_space,               3));
        // SPACE and BACKSPACE come first, so positions 0 and 1 are the wide keys. The total is 2 +
        // 26 + 10 = 38 keys.
        keys.add(new KeyModel("BACKSPACE", R.drawable.ic_backspace,           3));

        // Alphabet a–z, all span=1
        String alpha = "abcdefghijklmnopqrstuvwxyz";
        for (int i = 0; i < alpha.length(); i++) {
            // Each letter key reports a one-character string, for example "a".
            keys.add(new KeyModel(String.valueOf(alpha.charAt(i)), null, 1));
        }

        // Digits ─ 1–9, 0
        String digits = "1234567890";
        for (int i = 0; i < digits.length(); i++) {
            keys.add(new KeyModel(String.valueOf(digits.charAt(i)), null, 1));
        }
    }

    // ── GridLayoutManager helper ─────────────────────────────────────────────

    /**
     * Returns the span size for the key at {@code position}.
     */
    public int getSpanSize(int position) {
        // The position must be in 0..getItemCount()-1, which is 0..37; anything else makes
        // ArrayList.get throw IndexOutOfBoundsException.
        return keys.get(position).spanSize;
    }

    // ── RecyclerView.Adapter ─────────────────────────────────────────────────

    @NonNull
    @Override
    public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_keyboard_key, parent, false);
        return new KeyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyViewHolder holder, int position) {
        KeyModel key = keys.get(position);

        // Both branches set the visibility of both views because holders are recycled. A holder
        // that last showed an icon would otherwise keep its label hidden.
        if (key.iconRes != null) {
            // Show icon, hide text
            holder.ivKeyIcon.setVisibility(View.VISIBLE);
            holder.tvKeyLabel.setVisibility(View.GONE);
            holder.ivKeyIcon.setImageResource(key.iconRes);
        } else {
            // Show text, hide icon
            holder.ivKeyIcon.setVisibility(View.GONE);
            holder.tvKeyLabel.setVisibility(View.VISIBLE);
            holder.tvKeyLabel.setText(key.value);
        }

        // The click listener is replaced on every bind, so a recycled view reports the key it is
        // bound to now, not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onKeyClicked(key.value);
        });
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    // ── ViewHolder ───────────────────────────────────────────────────────────

    static class KeyViewHolder extends RecyclerView.ViewHolder {
        final TextView  tvKeyLabel;
        final ImageView ivKeyIcon;

        KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKeyLabel = itemView.findViewById(R.id.tv_key_label);
            ivKeyIcon  = itemView.findViewById(R.id.iv_key_icon);
        }
    }
}
