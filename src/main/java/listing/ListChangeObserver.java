package listing;

import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.ui.schedulers.TvSchedulersFragment;

/**
 * Watches the schedule's date strip (kind 1, owner the schedulers screen): whenever its rows change,
 * as when another date is picked, the strip's grid keeps the picked date selected.
 */
public final class ListChangeObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final TvSchedulersFragment fragment;

    public ListChangeObserver(int kind, TvSchedulersFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        keepSelection();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        keepSelection();
    }

    private void keepSelection() {
        int selected = fragment.getScheduleAdapter().todayIndex;
        if (fragment.getBinding() != null && selected >= 0) {
            fragment.getBinding().dateGrid.setSelectedPosition(selected);
        }
    }
}
