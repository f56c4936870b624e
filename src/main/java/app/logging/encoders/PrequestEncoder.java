package app.logging.encoders;

import java.io.IOException;

/**
 * Stateless encoder that writes the nested prequest object; the shared INSTANCE is reused.
 */
public final class PrequestEncoder implements va.d_2 {

    public static final PrequestEncoder INSTANCE = new PrequestEncoder();

    public static final va.c_2 PREQUEST_KEY;

    /**
     * Encode privacy context with {@code prequest} field.
     *
     * @param value   the privacy context data to encode
     * @param context the encoder context to write to
     * @throws IOException if encoding fails
     */
    @Override
    public final void a(final Object value, final Object context) throws IOException {
        final PrivacyContext privacyContext = (PrivacyContext) value;
        final va.e_2 ctx = (va.e_2) context;

        // The value arrives as PrivacyContext and is cast to PrequestHolder. Any PrivacyContext
        // that is not one throws ClassCastException.
        PrequestHolder holder = (PrequestHolder) privacyContext;
        PrequestWrapper prequest = holder.prequest;
        ctx.e(PREQUEST_KEY, prequest);
    }

    static {
        // This string becomes the encoded field name, so changing it changes the output.
        PREQUEST_KEY = va.c_2.a("prequest");
    }
}
