/*
 * Draws one quality row. It maps the VideoQuality ordinal to a label string, and highlights the
 * background and shows the tick only when the value is the adapter's selectedQuality. It then
 * wires the label's click to an ActionClickListener that carries the adapter and the quality.
 */
package app.tv.settings;

import android.view.View;
import android.widget.TextView;

import app.databinding.ImageTextBaseBinding;
import app.model.VideoQuality;
import app.ui.listeners.ActionClickListener;

import com.evderen.android.tv.R;

import movies.home.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class QualityViewHolder extends BaseViewHolder {

    public final QualityAdapter adapter;
    public final ImageTextBaseBinding binding;

    public QualityViewHolder(QualityAdapter adapter, ImageTextBaseBinding binding) {
        super(binding);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void bind(Object item) {
        VideoQuality quality = (VideoQuality) item;
        ImageTextBaseBinding binding = this.binding;
        TextView view = binding.textView;
        // Ordinal 0 gives label_quality_auto, 1 fhd, 2 hd, 3 sdp and 4 sd. Any other ordinal
        // throws NoWhenBranchMatchedException, so a new enum constant needs a branch here.
        int ordinal = quality.ordinal();
        int labelRes;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        labelRes = R.string.label_quality_sd;
                    } else {
                        labelRes = R.string.label_quality_sdp;
                    }
                } else {
                    labelRes = R.string.label_quality_hd;
                }
            } else {
                labelRes = R.string.label_quality_fhd;
            }
        } else {
            labelRes = R.string.label_quality_auto;
        }
        view.setText(labelRes);
        QualityAdapter adapter = this.adapter;
        // Identity against the adapter's selection decides both the background and the tick, so
        // the two always agree for a row.
        int bg = adapter.selectedQuality == quality ? R.drawable.background_selected_settings_item : R.drawable.background_settings_item;
        binding.getRoot().setBackgroundResource(bg);
        View tickView = binding.tickImage;
        Intrinsics.checkNotNullExpressionValue(tickView, "binding.imageTick");
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the tick keeps its space and the row text
        // does not shift when the selection moves.
        tickView.setVisibility(!(adapter.selectedQuality == quality) ? 4 : 0);
        // The listener is rebuilt on each bind so a recycled holder reports the quality it
        // currently shows.
        ActionClickListener listener = new ActionClickListener(adapter, 6, quality);
        binding.textView.setOnClickListener(listener);
    }

    public static final int TYPE_QUALITY = 0;
}
