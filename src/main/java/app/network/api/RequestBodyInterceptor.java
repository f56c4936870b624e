package app.network.api;

import app.nativeconfig.NativeConfig;

import g7.r_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ma.a1_2;

import mc.p_2;

import sd.a0_2;
import sd.b0_2;
import sd.i0_2;
import sd.j0_2;
import sd.l0_2;
import sd.m0_2;
import sd.n0_2;
import sd.o0_2;
import sd.q0_2;
import sd.w_2;
import sd.x_2;
import sd.z_2;

/**
 * kind 0 natively transforms outgoing non-GET bodies. Any other value strips IncludeOptional from
 * marked requests and decodes their responses.
 */
public final class RequestBodyInterceptor implements a0_2 {
    public final int kind;

    public RequestBodyInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final o0_2 a(yd.f_2 chain) {
        try {
            int kind = this.kind;
            j0_2 request = chain.e;
            switch (kind) {
                case 0:
                    // Non-GET request bodies are transformed natively and sent as octet-stream.
                    if (!a1_2.e(request.b, "GET")) {
                        m0_2 body = request.d;
                        if (body != null) {
                            try {
                                ge.g_2 buffer = new ge.g_2();
                                byte[] bytes2;
                                try {
                                    body.c(buffer);
                                    // The whole body is buffered in memory before transformBytes2,
                                    // so large bodies are held entirely.
                                    bytes2 = NativeConfig.INSTANCE.transformBytes2(buffer.S());
                                } catch (Throwable t) {
                                    cb.a_2.l(buffer, t);
                                    throw t;
                                }
                                cb.a_2.l(buffer, null);
                                i0_2 builder = new i0_2(request);
                                b0_2 mediaType = oe.b_2.w("application/octet-stream");
                                String method = request.b;
                                // Only POST, PUT and DELETE get the new octet-stream body. Any
                                // other method is rebuilt with its original body and media type.
                                int hashCode = method.hashCode();
                                if (hashCode != 79599) {
                                    if (hashCode != 2461856) {
                                        if (hashCode == 2012838315 && method.equals("DELETE")) {
                                            // The full array is used, from offset 0 for its whole
                                            // length.
                                            int length = bytes2.length;
                                            ud.b_2.c(bytes2.length, 0, length);
                                            builder.e("DELETE", new l0_2(mediaType, bytes2, length, 0));
                                        }
                                    } else if (method.equals("POST")) {
                                        int length = bytes2.length;
                                        ud.b_2.c(bytes2.length, 0, length);
                                        builder.e("POST", new l0_2(mediaType, bytes2, length, 0));
                                    }
                                } else if (method.equals("PUT")) {
                                    int length = bytes2.length;
                                    ud.b_2.c(bytes2.length, 0, length);
                                    builder.e("PUT", new l0_2(mediaType, bytes2, length, 0));
                                }
                                return chain.b(builder.b());
                            } catch (Exception e) {
                                // IOExceptions propagate unchanged; any other failure, including
                                // one from the native transform, is rethrown as r_2 carrying its
                                // message.
                                if (e instanceof IOException) {
                                    throw e;
                                }
                                throw new r_2(e.getMessage(), 2);
                            }
                        }
                    }
                    return chain.b(request);
                default:
                    // Requests marked with the IncludeOptional header get their octet-stream response decoded.
                    if (a1_2.e(request.c.b("IncludeOptional"), "true")) {
                        new LinkedHashMap();
                        String method2 = request.b;
                        m0_2 body2 = request.d;
                        Map tags = request.e;
                        // Tags are copied so the rebuilt request keeps them. When there are none,
                        // the shared p_2.z map is used instead.
                        Map mutableMap = tags.isEmpty() ? new LinkedHashMap() : gd.e_2.q0(tags);
                        w_2 builder2 = request.c.g();
                        // Removed before sending, so the marker header never reaches the server.
                        builder2.g("IncludeOptional");
                        z_2 url = request.a;
                        if (url == null) {
                            throw new IllegalStateException("url == null".toString());
                        }
                        x_2 headers = builder2.e();
                        byte[] emptyBytes = ud.b_2.a;
                        Map immutableMap = mutableMap.isEmpty() ? p_2.z : Collections.unmodifiableMap(new LinkedHashMap(mutableMap));
                        a1_2.o(immutableMap, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
                        j0_2 request2 = new j0_2(url, method2, headers, body2, immutableMap);
                        o0_2 response = chain.b(request2);
                        q0_2 responseBody = response.F;
                        String mediaTypeString = null;
                        b0_2 mediaType = responseBody != null ? responseBody.b() : null;
                        if (mediaType != null) {
                            mediaTypeString = mediaType.a;
                        }
                        // Only a successful response whose media type is exactly
                        // application/octet-stream is decoded; anything else is returned as
                        // received.
                        if (response.e() && a1_2.e(mediaTypeString, "application/octet-stream")) {
                            long contentLength = responseBody.a();
                            // The body must fit one byte array, so a length above 2147483647 is
                            // refused. An unknown length of -1 passes this check.
                            if (contentLength > 2147483647L) {
                                throw new IOException(j0.g_2.m("Cannot buffer entire body for content length: ", contentLength));
                            }
                            ge.i_2 source = responseBody.e();
                            byte[] bytes;
                            try {
                                bytes = source.S();
                            } catch (Throwable t) {
                                cb.a_2.l(source, t);
                                throw t;
                            }
                            cb.a_2.l(source, null);
                            int length = bytes.length;
                            // An unknown length (-1) is accepted; a known length must equal the
                            // number of bytes read.
                            if (contentLength != -1 && contentLength != length) {
                                throw new IOException("Content-Length (" + contentLength + ") and stream length (" + length + ") disagree");
                            }
                            // transformBytes1 is never called with an empty array.
                            if (bytes.length == 0) {
                                return response;
                            }
                            try {
                                byte[] transformedBytes = NativeConfig.INSTANCE.transformBytes1(bytes);
                                n0_2 builder3 = new n0_2(response);
                                a1_2.p(transformedBytes, "<this>");
                                // The decoded bytes become a String body on a copy of the
                                // response, so status and headers come from the original.
                                builder3.g = oe.b_2.s(new String(transformedBytes, kotlin.text.Charsets.UTF_8));
                                response = builder3.a();
                            } catch (Exception e2) {
                                // The response is closed before rethrowing, so a failed decode
                                // never returns it to the caller.
                                response.close();
                                if (e2 instanceof IOException) {
                                    throw e2;
                                }
                                throw new r_2(e2.getMessage(), 2);
                            }
                        }
                        return response;
                    }
                    return chain.b(request);
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions leave a() without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
