package tasks;

import com.evderen.android.tv.ui.schedulers.TvSchedulersFragment;

/**
 * Posted on the schedule's date strip once its adapter is set (kind 15, owner the schedulers
 * screen): brings today's date into view, selected and focused.
 */
public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final TvSchedulersFragment fragment;

    public ScrollRunnable(int kind, TvSchedulersFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getBinding() == null) {
            return;
        }
        int today = fragment.getScheduleAdapter().todayIndex;
        if (today >= 0) {
            fragment.getBinding().dateGrid.setSelectedPosition(today);
        }
        fragment.getBinding().dateGrid.requestFocus();
    }
}
