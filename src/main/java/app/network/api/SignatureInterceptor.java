package app.network.api;

import android.content.Context;
import android.util.Base64;

import app.nativeconfig.NativeConfig;

import org.json.JSONObject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class SignatureInterceptor implements Interceptor {
    public final Context context;
    public int requestCount;

    public SignatureInterceptor(Context context) {
        this.context = context;
    }

    /**
     * The signature comes from native fetchBytes over the path and query, with an empty string
     * when there is no query. NO_WRAP adds no line breaks. Any exception yields
     * the string "{}" instead of a signature.
     */
    public static final String encodeSignature(SignatureInterceptor interceptor, HttpUrl url) {
        interceptor.getClass();
        try {
            NativeConfig nativeConfig = NativeConfig.INSTANCE;
            String path = url.encodedPath();
            String query = url.encodedQuery();
            Context context = interceptor.context;
            if (query == null) {
                query = "";
            }
            byte[] rawBytes = nativeConfig.fetchBytes(path, query, context);
            return Base64.encodeToString(rawBytes, Base64.NO_WRAP);
        } catch (Exception unused) {
            return new JSONObject().toString();
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        // Request handling is delegated to RetryCoroutine, which receives both the chain and this
        // interceptor.
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> RetryCoroutineKt.retryRequest(chain, this, continuation));
        } catch (InterruptedException e) {
            throw new java.io.InterruptedIOException();
        }
    }
}
