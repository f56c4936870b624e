/*
 * Draws one subtitle row. It shows the label, or the no_subtitle string when the label is empty,
 * and uses a highlighted background and a visible tick when the adapter's selectedSubtitle equals
 * this item. Clicking the label goes through an ActionClickListener that carries the adapter and
 * the subtitle.
 */
package app.tv.settings;

import android.view.View;

import app.databinding.ImageTextBaseBinding;
import app.ui.listeners.ActionClickListener;

import com.evderen.android.tv.R;
import com.evderen.domain.model.anime.AnimeSubtitle;

import movies.home.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleViewHolder extends BaseViewHolder {

    public final SubtitleAdapter adapter;
    public final ImageTextBaseBinding binding;

    public SubtitleViewHolder(SubtitleAdapter adapter, ImageTextBaseBinding binding) {
        super(binding);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void bind(Object item) {
        AnimeSubtitle subtitle = (AnimeSubtitle) item;
        String name = subtitle.label;
        int length = name.length();
        int zero = 0;
        // Only a zero-length label counts as empty; a label made of spaces is shown as it is.
        int empty = length == 0 ? 1 : 0;
        ImageTextBaseBinding binding = this.binding;
        if (empty != 0) {
            binding.textView.setText(itemView.getResources().getString(R.string.no_subtitle));
        } else {
            binding.textView.setText(name);
        }
        View root = binding.getRoot();
        SubtitleAdapter adapter = this.adapter;
        // Intrinsics.areEqual accepts null, so with no selection every row gets the plain
        // background.
        root.setBackgroundResource(Intrinsics.areEqual(adapter.selectedSubtitle, subtitle) ? R.drawable.background_selected_settings_item : R.drawable.background_settings_item);
        View tickView = binding.tickImage;
        Intrinsics.checkNotNullExpressionValue(tickView, "binding.imageTick");
        // INVISIBLE rather than GONE keeps the row layout fixed as the selection changes.
        tickView.setVisibility(!Intrinsics.areEqual(adapter.selectedSubtitle, subtitle) ? 4 : zero);
        ActionClickListener listener = new ActionClickListener(adapter, 7, subtitle);
        binding.textView.setOnClickListener(listener);
    }

    public static final int TYPE_SUBTITLE = 0;
}
