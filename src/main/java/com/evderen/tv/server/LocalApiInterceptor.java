package com.evderen.tv.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LocalApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String host = httpUrl.host();

        if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
            // encodedPath keeps percent-escapes, so path segments reach the handler still encoded
            // while query values below are decoded.
            String path = httpUrl.encodedPath(); // e.g. /trending
            if (path.startsWith("/")) {
                path = path.substring(1);
            }

            Map<String, String> query = new HashMap<>();
            // A repeated name keeps its last value; a name without "=" maps to null.
            for (int i = 0; i < httpUrl.querySize(); i++) {
                query.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
            }

            // Links built by helpers point at the socket server's current port even though this
            // request never reached it.
            String baseUrl = "http://127.0.0.1:" + LocalApiServer.getPort();
            LocalApiHandler.ResponseData responseData = LocalApiHandler.handle(path, query, baseUrl);

            // A null body becomes empty so the response always has a body.
            ResponseBody resBody = ResponseBody.create(
                    MediaType.parse(responseData.contentType),
                    responseData.data != null ? responseData.data : new byte[0]
            );

            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(responseData.statusCode)
                    .message(responseData.statusCode == 200 ? "OK" : "Error")
                    .body(resBody)
                    .addHeader("Content-Type", responseData.contentType)
                    .addHeader("Access-Control-Allow-Origin", "*")
                    .build();
        }

        return chain.proceed(request);
    }
}
