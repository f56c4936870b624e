/*
 * Context-available listener that calls inject on its TvInjectableActivity. Both switch branches
 * act alike, so every index ends in the same inject call.
 */
package app.tv.injection;

import movies.home.HostActivity;

public final class ActivityInjectCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HostActivity target;

    /**
     * target is declared as HostActivity, but the cast in onContextAvailable holds because only a
     * TvInjectableActivity can be passed in.
     */
    public ActivityInjectCallback(TvInjectableActivity activity, int index) {
        switch (index) {
            default:
                this.index = index;
                this.target = activity;
                return;
            case 1:
                this.index = index;
                this.target = activity;
                return;
        }
    }
    public final int index;

    @Override
    public final void onContextAvailable(android.content.Context context) {
        int selector = index;
        HostActivity hostActivity = target;
        switch (selector) {
            default:
                ((TvInjectableActivity)hostActivity).inject();
                return;
            case 1:
                ((TvInjectableActivity)hostActivity).inject();
                return;
        }
    }
}
