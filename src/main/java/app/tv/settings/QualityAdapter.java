/*
 * Backs the quality panel. Rows are VideoQuality values drawn by QualityViewHolder,
 * selectedQuality marks the player's current choice, and onSelect receives a picked quality.
 * Binding also moves TV focus to the selected row, or to the first row while nothing is selected,
 * so the remote starts on the active choice.
 */
package app.tv.settings;


import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextBaseBinding;
import app.model.VideoQuality;
import app.tv.episodes.MovieDiffCallback;

import com.evderen.android.tv.R;

import movies.home.BaseListAdapter;
import movies.home.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class QualityAdapter extends BaseListAdapter {

    public static final MovieDiffCallback diffCallback = new MovieDiffCallback(5);
    public VideoQuality selectedQuality;
    public final kotlin.jvm.functions.Function1 onSelect;

    public QualityAdapter(kotlin.jvm.functions.Function1 onSelect) {
        super(diffCallback);
        this.onSelect = onSelect;
    }

    /**
     * This takes the same binding path as onBindViewHolder, but accepts the plain RecyclerView
     * holder type.
     */
    public final void f(RecyclerView.ViewHolder holder, int position) {
        bindQuality((QualityViewHolder) holder, position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(LayoutInflater inflater, RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageTextBaseBinding binding = (ImageTextBaseBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_player_settings, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new QualityViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        bindQuality((QualityViewHolder) holder, position);
    }

    public final void bindQuality(QualityViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Enum constants compare by identity. With no selection, row 0 takes focus; once
        // SettingsUpdateTask sets the selection and rebinds that row, the matching row requests
        // focus instead.
        if ((selectedQuality == null && position == 0) || getCurrentList().get(position) == selectedQuality) {
            holder.itemView.requestFocus();
        }
    }
}
