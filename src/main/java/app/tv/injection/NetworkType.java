package app.tv.injection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * The network type that NetworkStateCallback pushes into TvViewModel: NONE when there is no usable
 * network, else the transport it runs on.
 */
public final class NetworkType {
    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int CELLULAR = 2;
    public static final int ETHERNET = 3;
    public static final int OTHER = 4;

    private NetworkType() {
    }

    /** The type of a network from its capabilities; null capabilities (a lost network) is NONE. */
    public static int of(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return NONE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return CELLULAR;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return ETHERNET;
        }
        return OTHER;
    }

    /** The type of the active network, for releases before API 24. */
    @SuppressWarnings("deprecation")
    public static int ofContext(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return CELLULAR;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            default:
                return OTHER;
        }
    }
}
