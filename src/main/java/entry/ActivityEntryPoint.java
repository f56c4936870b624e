package entry;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import kotlin.jvm.functions.Function0;

/** Shared lazy initializers of the activities. */
public final class ActivityEntryPoint {

    /** The request TvActivity registers its network callback with before API 24: any network with internet. */
    public static final Function0<NetworkRequest> NETWORK_REQUEST_INITIALIZER = () -> new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build();

    private ActivityEntryPoint() {
    }
}
