package app.logging.encoders;

import java.io.IOException;
import java.util.List;

/**
 * Stateless encoder; the shared INSTANCE can serve any number of calls.
 */
public final class LogRequestEncoder implements va.d_2 {

    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

    public static final va.c_2 LOG_REQUEST_KEY;

    /**
     * Encode log request envelope with {@code logRequest} field containing list of log requests.
     *
     * @param value   the log request envelope data to encode
     * @param context the encoder context to write to
     * @throws IOException if encoding fails
     */
    @Override
    public final void a(final Object value, final Object context) throws IOException {
        final LogRequestEnvelope envelope = (LogRequestEnvelope) value;
        final va.e_2 ctx = (va.e_2) context;

        // Encode the logRequest field with the whole list
        List logRequests = ((LogRequestEnvelopeData) envelope).logRequests;
        // The whole list goes under the single logRequest key, not entry by entry.
        ctx.e(LOG_REQUEST_KEY, logRequests);
    }

    static {
        // Field names are part of the encoded output. Renaming a string changes what is written.
        LOG_REQUEST_KEY = va.c_2.a("logRequest");
    }
}
