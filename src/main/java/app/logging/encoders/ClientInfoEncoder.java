package app.logging.encoders;

import java.io.IOException;

/**
 * Stateless encoder for client info; the shared INSTANCE is reused.
 */
public final class ClientInfoEncoder implements va.d_2 {

    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

    public static final va.c_2 CLIENT_TYPE_KEY;

    public static final va.c_2 ANDROID_CLIENT_INFO_KEY;

    /**
     * Encode client info with {@code clientType} and {@code androidClientInfo} fields.
     *
     * @param value   the client info data to encode
     * @param context the encoder context to write to
     * @throws IOException if encoding fails
     */
    @Override
    public final void a(final Object value, final Object context) throws IOException {
        final ClientInfo info = (ClientInfo) value;
        final va.e_2 ctx = (va.e_2) context;

        ClientInfoData data = (ClientInfoData) info;
        // Encode the clientType field
        ctx.e(CLIENT_TYPE_KEY, data.clientType);
        // Fields are written in this order: clientType first, then androidClientInfo.
        ctx.e(ANDROID_CLIENT_INFO_KEY, data.androidClientInfo);
    }

    static {
        // These strings become the encoded field names, so changing them changes the output.
        CLIENT_TYPE_KEY = va.c_2.a("clientType");
        ANDROID_CLIENT_INFO_KEY = va.c_2.a("androidClientInfo");
    }
}
