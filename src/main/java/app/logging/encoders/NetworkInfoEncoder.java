package app.logging.encoders;

import java.io.IOException;

/**
 * Stateless encoder for network info; the shared INSTANCE is reused.
 */
public final class NetworkInfoEncoder implements va.d_2 {

    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    public static final va.c_2 NETWORK_TYPE_KEY;

    public static final va.c_2 MOBILE_SUBTYPE_KEY;

    /**
     * Encode network info with {@code networkType} and {@code mobileSubtype} fields.
     *
     * @param value   the network info data to encode
     * @param context the encoder context to write to
     * @throws IOException if encoding fails
     */
    @Override
    public final void a(final Object value, final Object context) throws IOException {
        final NetworkInfoWrapper wrapper = (NetworkInfoWrapper) value;
        final va.e_2 ctx = (va.e_2) context;

        NetworkInfoData data = (NetworkInfoData) wrapper;
        // networkType is written before mobileSubtype. Both values are passed through unchanged.
        ctx.e(NETWORK_TYPE_KEY, data.networkType);
        ctx.e(MOBILE_SUBTYPE_KEY, data.mobileSubtype);
    }

    static {
        // These strings become the encoded field names, so changing them changes the output.
        NETWORK_TYPE_KEY = va.c_2.a("networkType");
        MOBILE_SUBTYPE_KEY = va.c_2.a("mobileSubtype");
    }
}
