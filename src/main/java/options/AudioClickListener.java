package options;

import android.view.View;

import app.tv.settings.AudioTrackAdapter;

/** A click on the sub or dub row: it becomes the adapter's choice and goes to its listener. */
public final class AudioClickListener implements View.OnClickListener {
    public final AudioTrackAdapter adapter;
    public final boolean dub;

    public AudioClickListener(AudioTrackAdapter adapter, boolean dub) {
        this.adapter = adapter;
        this.dub = dub;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedValue = dub;
        adapter.notifyDataSetChanged();
        adapter.onSelect.invoke(dub);
    }
}
