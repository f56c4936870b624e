/*
 * OkHttp interceptor whose behavior is set by kind. Kind 0 reads the whole body of each non-GET
 * request and passes it through NativeConfig.transformBytes2. It then resends PUT, POST and DELETE
 * requests with the result as an application/octet-stream body. Any other kind handles requests
 * that carry IncludeOptional: true: it drops that header, sends the rebuilt request, and replaces
 * a successful octet-stream reply with the UTF-8 text of transformBytes1. Requests that match
 * neither case go through untouched.
 */
package app.network.api;

import app.nativeconfig.NativeConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSource;
import kotlin.jvm.internal.Intrinsics;

public final class RequestBodyInterceptor implements Interceptor {
    /**
     * Fixed at construction: 0 transforms request bodies, and any other value decodes marked
     * responses.
     */
    public final int kind;

    public RequestBodyInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            int kind = this.kind;
            Request request = chain.request();
            switch (kind) {
                case 0:
                    // Non-GET request bodies are transformed natively and sent as octet-stream.
                    if (!Intrinsics.areEqual(request.method(), "GET")) {
                        RequestBody body = request.body();
                        // A non-GET request with no body, like any GET, falls through to proceed
                        // unchanged at the end of this case.
                        if (body != null) {
                            try {
                                // The whole body is gathered in memory before the native
                                // transform, and closeFinally closes the buffer on both the
                                // failure path and the success path.
                                Buffer buffer = new Buffer();
                                byte[] bytes2;
                                try {
                                    body.writeTo(buffer);
                                    bytes2 = NativeConfig.INSTANCE.transformBytes2(buffer.readByteArray());
                                } catch (Throwable t) {
                                    kotlin.io.CloseableKt.closeFinally(buffer, t);
                                    throw t;
                                }
                                kotlin.io.CloseableKt.closeFinally(buffer, null);
                                Request.Builder builder = request.newBuilder();
                                MediaType mediaType = MediaType.get("application/octet-stream");
                                String method = request.method();
                                // The method's hashCode is checked and then confirmed with equals,
                                // so only PUT, POST and DELETE get the transformed body; for any
                                // other method the builder stays as it was copied from the
                                // request.
                                int hashCode = method.hashCode();
                                if (hashCode != 79599) {
                                    if (hashCode != 2461856) {
                                        if (hashCode == 2012838315 && method.equals("DELETE")) {
                                            int length = bytes2.length;
                                            Util.checkOffsetAndCount(bytes2.length, 0, length);
                                            // The new body spans the whole transformed array, so
                                            // its length, not the original body's length, sets the
                                            // body size; POST and PUT below do the same.
                                            builder.method("DELETE", RequestBody.create(bytes2, mediaType, 0, length));
                                        }
                                    } else if (method.equals("POST")) {
                                        int length = bytes2.length;
                                        Util.checkOffsetAndCount(bytes2.length, 0, length);
                                        builder.method("POST", RequestBody.create(bytes2, mediaType, 0, length));
                                    }
                                } else if (method.equals("PUT")) {
                                    int length = bytes2.length;
                                    Util.checkOffsetAndCount(bytes2.length, 0, length);
                                    builder.method("PUT", RequestBody.create(bytes2, mediaType, 0, length));
                                }
                                return chain.proceed(builder.build());
                            } catch (Exception e) {
                                // IOExceptions propagate unchanged; any other failure, including
                                // one from the native transform, is rethrown as an IOException carrying its
                                // message.
                                if (e instanceof IOException) {
                                    throw e;
                                }
                                throw new IOException(e.getMessage());
                            }
                        }
                    }
                    return chain.proceed(request);
                default:
                    // Requests marked with the IncludeOptional header get their octet-stream response decoded.
                    if (Intrinsics.areEqual(request.header("IncludeOptional"), "true")) {
                        new LinkedHashMap();
                        String method2 = request.method();
                        RequestBody body2 = request.body();
                        Map tags = request.getTags$okhttp();
                        // Tags are copied so the rebuilt request keeps them. When there are none,
                        // the shared empty map is used instead.
                        Map mutableMap = tags.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(tags);
                        Headers.Builder builder2 = request.headers().newBuilder();
                        // Only the copy loses the header, so the server never receives
                        // IncludeOptional.
                        builder2.removeAll("IncludeOptional");
                        HttpUrl url = request.url();
                        if (url == null) {
                            throw new IllegalStateException("url == null".toString());
                        }
                        Headers headers = builder2.build();
                        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                        Map immutableMap = mutableMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(mutableMap));
                        Intrinsics.checkNotNullExpressionValue(immutableMap, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
                        Request request2 = new Request(url, method2, headers, body2, immutableMap);
                        Response response = chain.proceed(request2);
                        ResponseBody responseBody = response.body();
                        String mediaTypeString = null;
                        MediaType mediaType = responseBody != null ? responseBody.contentType() : null;
                        if (mediaType != null) {
                            mediaTypeString = mediaType.toString();
                        }
                        // Decoding needs a 2xx status and a content type string equal to
                        // application/octet-stream exactly; a type with parameters such as a
                        // charset fails the equality, and the reply passes through unchanged.
                        if (response.isSuccessful() && Intrinsics.areEqual(mediaTypeString, "application/octet-stream")) {
                            long contentLength = responseBody.contentLength();
                            // A length over Integer.MAX_VALUE cannot fit in a byte array, so it is
                            // refused before reading; -1, an unknown length, passes.
                            if (contentLength > 2147483647L) {
                                throw new IOException("Cannot buffer entire body for content length: " + contentLength);
                            }
                            BufferedSource source = responseBody.source();
                            byte[] bytes;
                            try {
                                bytes = source.readByteArray();
                            } catch (Throwable t) {
                                kotlin.io.CloseableKt.closeFinally(source, t);
                                throw t;
                            }
                            kotlin.io.CloseableKt.closeFinally(source, null);
                            int length = bytes.length;
                            // A declared length must match the bytes read: Content-Length 100 with
                            // 90 bytes read throws, while -1 skips the check.
                            if (contentLength != -1 && contentLength != length) {
                                throw new IOException("Content-Length (" + contentLength + ") and stream length (" + length + ") disagree");
                            }
                            // The source has already been consumed, so even an empty body is
                            // rebuilt from the same empty bytes and media type, without the native
                            // call.
                            if (bytes.length == 0) {
                                return response.newBuilder().body(ResponseBody.create(bytes, mediaType)).build();
                            }
                            try {
                                // The decoded text becomes a body with a null media type, so the
                                // new body reports no content type, while the response headers are
                                // kept as they were.
                                byte[] transformedBytes = NativeConfig.INSTANCE.transformBytes1(bytes);
                                Response.Builder builder3 = response.newBuilder();
                                Intrinsics.checkNotNullParameter(transformedBytes, "<this>");
                                builder3.body(ResponseBody.create(new String(transformedBytes, kotlin.text.Charsets.UTF_8), null));
                                response = builder3.build();
                            } catch (Exception e2) {
                                // After a failed transform the response is closed before the
                                // rethrow, and non-IO failures become an IOException that carries
                                // the same message.
                                response.close();
                                if (e2 instanceof IOException) {
                                    throw e2;
                                }
                                throw new IOException(e2.getMessage());
                            }
                        }
                        return response;
                    }
                    return chain.proceed(request);
            }
        } catch (Throwable thrown) {
            // Every throwable leaves as the same object, not wrapped, so callers still see the
            // IOException types raised above.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never fails, so this always throws; the return type exists
        // only so that callers can write throw.
        throw (T) thrown;
    }
}
