package app.network.api;

import android.content.Context;
import android.util.Base64;

import app.nativeconfig.NativeConfig;

import org.json.JSONObject;

import sd.a0_2;
import sd.o0_2;
import sd.z_2;

public final class SignatureInterceptor implements a0_2 {
    public final Context context;
    public int requestCount;

    public SignatureInterceptor(Context context) {
        this.context = context;
    }

    /**
     * The signature comes from native fetchBytes over the path and query, with an empty string
     * when there is no query. Base64 flag 2 (NO_WRAP) adds no line breaks. Any exception yields
     * the string "{}" instead of a signature.
     */
    public static final String encodeSignature(SignatureInterceptor interceptor, z_2 url) {
        interceptor.getClass();
        try {
            NativeConfig nativeConfig = NativeConfig.INSTANCE;
            String path = url.b();
            String query = url.d();
            Context context = interceptor.context;
            if (query == null) {
                query = "";
            }
            byte[] rawBytes = nativeConfig.fetchBytes(path, query, context);
            return Base64.encodeToString(rawBytes, 2);
        } catch (Exception unused) {
            return new JSONObject().toString();
        }
    }

    @Override
    public final o0_2 a(yd.f_2 chain) {
        // Request handling is delegated to RetryCoroutine, which receives both the chain and this
        // interceptor.
        return (o0_2) ka.g_2.P(new RetryCoroutine(chain, this, null));
    }
}
