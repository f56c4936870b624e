/*
 * Connectivity callback that recomputes a network type whenever a network becomes available or its
 * capabilities change, then passes it to the activity's TvViewModel through setNetworkType. On API
 * level 24 and above, the type comes from the capabilities that the activity's ConnectivityManager
 * reports for that network. Below 24 it is derived from the application context.
 */
package app.tv.injection;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.evderen.android.tv.ui.TvActivity;
import com.evderen.android.tv.ui.TvViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final TvActivity activity;

    public NetworkStateCallback(TvActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAvailable(Network network) {
        // Throws NullPointerException on a null network before any work is done.
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        TvActivity tvActivity = activity;
        int type = 0;
        int i = Build.VERSION.SDK_INT;
        if (i >= 24) {
            // getNetworkCapabilities may return null for a network the system no longer knows, and
            // NetworkType.of receives that value as it is.
            type = NetworkType.of(tvActivity.getConnectivityManager().getNetworkCapabilities(network));
        } else {
            type = NetworkType.ofContext(tvActivity.getApplicationContext());
        }
        ((TvViewModel)tvActivity.viewModel.getValue()).setNetworkType(type);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        super.onCapabilitiesChanged(network, networkCapabilities);
        TvActivity tvActivity = activity;
        int type = 0;
        int i = Build.VERSION.SDK_INT;
        if (i >= 24) {
            // The type is computed from capabilities queried again from the ConnectivityManager,
            // not from the networkCapabilities argument.
            type = NetworkType.of(tvActivity.getConnectivityManager().getNetworkCapabilities(network));
        } else {
            type = NetworkType.ofContext(tvActivity.getApplicationContext());
        }
        ((TvViewModel)tvActivity.viewModel.getValue()).setNetworkType(type);
    }
}
