/*
 * Holds one shared default NetworkInfoData built from 23 and 0.
 */
package app.host;

import netinfo.NetworkInfoData;

public abstract class Constants {
    public static final NetworkInfoData DEFAULT_SPEC = new NetworkInfoData(23, 0);
}
