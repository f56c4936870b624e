package app.tv.home;

import android.view.View;

import app.databinding.ImageTextBaseBinding;
import app.tv.settings.AudioTrackAdapter;
import app.tv.settings.SettingsToggleListener;

import com.evderen.android.tv.R;

import movies.home.BaseViewHolder;

/**
 * A row of the player's audio panel: Sub (false) or Dub (true), ticked and focused when it is the
 * adapter's current choice; a click picks it (SettingsToggleListener).
 */
public final class AudioTrackViewHolder extends BaseViewHolder {
    public final AudioTrackAdapter adapter;
    public final ImageTextBaseBinding binding;

    public AudioTrackViewHolder(AudioTrackAdapter adapter, ImageTextBaseBinding binding) {
        super(binding);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public void bind(Object item) {
        boolean dub = (Boolean) item;
        boolean selected = adapter.selectedValue == dub;
        binding.textView.setText(dub ? R.string.label_dub : R.string.label_sub);
        binding.getRoot().setBackgroundResource(selected ? R.drawable.background_selected_settings_item
                : R.drawable.background_settings_item);
        binding.tickImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (selected) {
            binding.textView.post(binding.textView::requestFocus);
        }
        binding.textView.setOnClickListener(new SettingsToggleListener(adapter, dub));
    }
}
