/*
 * Lists the audio choices for the player settings panel, one Boolean per row, and builds
 * item_player_settings rows held by AudioTrackViewHolder. selectedValue marks the current choice
 * and onSelect receives a picked value. SettingsToggleListener sets the one, calls the other and
 * redraws every row.
 */
package app.tv.settings;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextBaseBinding;
import app.tv.episodes.MovieDiffCallback;
import app.tv.home.AudioTrackViewHolder;

import com.evderen.android.tv.R;

import movies.home.BaseListAdapter;
import movies.home.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class AudioTrackAdapter extends BaseListAdapter {

    /**
     * One diff callback instance is shared by every adapter of this type and handed to the list
     * base in the constructor.
     */
    public static final MovieDiffCallback diffCallback = new MovieDiffCallback(4);
    /**
     * This is false until SettingsToggleListener or SettingsUpdateTask assigns it.
     */
    public boolean selectedValue;
    public final kotlin.jvm.functions.Function1 onSelect;

    public AudioTrackAdapter(kotlin.jvm.functions.Function1 onSelect) {
        super(diffCallback);
        this.onSelect = onSelect;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageTextBaseBinding binding = (ImageTextBaseBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_player_settings, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new AudioTrackViewHolder(this, binding);
    }
}
