package app.logging.encoders;

import java.io.IOException;

/**
 * Stateless encoder that writes one field; the shared INSTANCE is reused.
 */
public final class OriginAssociatedProductIdEncoder implements va.d_2 {

    public static final OriginAssociatedProductIdEncoder INSTANCE = new OriginAssociatedProductIdEncoder();

    public static final va.c_2 ORIGIN_ASSOCIATED_PRODUCT_ID_KEY;

    /**
     * Encode prequest with {@code originAssociatedProductId} field.
     *
     * @param value   the prequest data to encode
     * @param context the encoder context to write to
     * @throws IOException if encoding fails
     */
    @Override
    public final void a(final Object value, final Object context) throws IOException {
        final PrequestWrapper wrapper = (PrequestWrapper) value;
        final va.e_2 ctx = (va.e_2) context;

        // The PrequestWrapper is cast to OriginAssociatedData. Any other implementation throws
        // ClassCastException.
        OriginAssociatedData data = (OriginAssociatedData) wrapper;
        ctx.e(ORIGIN_ASSOCIATED_PRODUCT_ID_KEY, data.originAssociatedProductId);
    }

    static {
        // This string becomes the encoded field name, so changing it changes the output.
        ORIGIN_ASSOCIATED_PRODUCT_ID_KEY = va.c_2.a("originAssociatedProductId");
    }
}
