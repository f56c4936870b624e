package app.download;

import http.Interceptor2;
import http.Response2;
import http.ResponseBody2;
import http.ResponseBuilder;

import pipeline.CallChain;

/**
 * Replaces each response body with a ProgressBody so reads report download progress, and a
 * response without a body keeps a null body. With a null listener the body is read without
 * reporting.
 */
public final class CacheInterceptor implements Interceptor2 {
    public CacheListener cacheListener;

    @Override
    public final Response2 intercept(CallChain chain) {
        Response2 response = chain.proceed(chain.request);
        ResponseBody2 body = response.body;
        ProgressBody progressBody = body == null ? null : new ProgressBody(body, this.cacheListener);
        ResponseBuilder responseBuilder = new ResponseBuilder(response);
        responseBuilder.body = progressBody;
        return responseBuilder.build();
    }
}
