/*
 * Handles a click on an audio row: it records the row's value as the adapter's selection, passes
 * that value to the adapter's callback, then redraws all rows so the highlight moves.
 */
package app.tv.settings;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsToggleListener implements View.OnClickListener {

    public final AudioTrackAdapter adapter;
    public final boolean enabled;

    public SettingsToggleListener(AudioTrackAdapter adapter, boolean enabled) {
        this.adapter = adapter;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        AudioTrackAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The selection is stored before the callback runs, so code reached from the callback
        // already sees the new value.
        Boolean selected = adapter.selectedValue = enabled;
        adapter.onSelect.invoke(selected);
        adapter.notifyDataSetChanged();
    }
}
