/*
 * Wraps every network response body in a ProgressBody that reports read progress to cacheListener,
 * while newBuilder keeps the status and headers.
 */
package app.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CacheInterceptor implements Interceptor {
    public CacheListener cacheListener;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // A response without a body gets a null body rather than a wrapper.
        ProgressBody progressBody = body == null ? null : new ProgressBody(body, this.cacheListener);
        Response.Builder responseBuilder = response.newBuilder();
        responseBuilder.body(progressBody);
        return responseBuilder.build();
    }
}
