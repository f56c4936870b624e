package app.logging.encoders;

import java.io.IOException;

/**
 * Stateless encoder for the privacy context wrapper; the shared INSTANCE is reused.
 */
public final class PrivacyContextEncoder implements va.d_2 {

    public static final PrivacyContextEncoder INSTANCE = new PrivacyContextEncoder();

    public static final va.c_2 PRIVACY_CONTEXT_KEY;

    public static final va.c_2 PRODUCT_ID_ORIGIN_KEY;

    /**
     * Encode {@code privacyContext} and {@code productIdOrigin} fields.
     *
     * @param value   the privacy context data to encode
     * @param context the encoder context to write to
     * @throws IOException if encoding fails
     */
    @Override
    public final void a(final Object value, final Object context) throws IOException {
        final PrivacyContextWrapper wrapper = (PrivacyContextWrapper) value;
        final va.e_2 ctx = (va.e_2) context;

        PrivacyContextData data = (PrivacyContextData) wrapper;
        // privacyContext is written before productIdOrigin. Both are passed through unchanged.
        ctx.e(PRIVACY_CONTEXT_KEY, data.privacyContext);
        ctx.e(PRODUCT_ID_ORIGIN_KEY, data.productIdOrigin);
    }

    static {
        // These strings become the encoded field names, so changing them changes the output.
        PRIVACY_CONTEXT_KEY = va.c_2.a("privacyContext");
        PRODUCT_ID_ORIGIN_KEY = va.c_2.a("productIdOrigin");
    }
}
