package app.logging.encoders;

import java.io.IOException;

/**
 * Stateless encoder for the blob wrapper; the shared INSTANCE is reused.
 */
public final class BlobEncoder implements va.d_2 {

    public static final BlobEncoder INSTANCE = new BlobEncoder();

    public static final va.c_2 CLEAR_BLOB_KEY;

    public static final va.c_2 ENCRYPTED_BLOB_KEY;

    /**
     * Encode blob wrapper with {@code clearBlob} and {@code encryptedBlob} bytes fields.
     *
     * @param value   the blob data to encode
     * @param context the encoder context to write to
     * @throws IOException if encoding fails
     */
    @Override
    public final void a(final Object value, final Object context) throws IOException {
        final BlobWrapper wrapper = (BlobWrapper) value;
        final va.e_2 ctx = (va.e_2) context;

        BlobData data = (BlobData) wrapper;
        // Both blobs are written, clear first and then encrypted, whatever either one holds.
        ctx.e(CLEAR_BLOB_KEY, data.clearBlob);
        ctx.e(ENCRYPTED_BLOB_KEY, data.encryptedBlob);
    }

    static {
        // These strings become the encoded field names, so changing them changes the output.
        CLEAR_BLOB_KEY = va.c_2.a("clearBlob");
        ENCRYPTED_BLOB_KEY = va.c_2.a("encryptedBlob");
    }
}
