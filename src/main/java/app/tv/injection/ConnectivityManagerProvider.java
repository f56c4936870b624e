/*
 * Zero-argument function: kind 0 fetches the activity's ConnectivityManager system service, and
 * any other kind builds a NetworkStateCallback for the activity.
 */
package app.tv.injection;

import android.net.ConnectivityManager;

import com.evderen.android.tv.ui.TvActivity;

public final class ConnectivityManagerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final TvActivity activity;

    public ConnectivityManagerProvider(TvActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        TvActivity tvActivity = activity;
        switch (i) {
            case 0: {
                return (ConnectivityManager)tvActivity.getSystemService(ConnectivityManager.class);
            }
            default: {
                // Every call with a nonzero kind creates a fresh callback object; nothing is
                // cached.
                return (NetworkStateCallback)new NetworkStateCallback(tvActivity);
            }
        }
    }
}
