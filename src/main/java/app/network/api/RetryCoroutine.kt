/*
 * Works as the body of a signing interceptor. Each attempt carries a freshly computed signature
 * header, replaced rather than added again. The attempt counter lives on the shared
 * SignatureInterceptor, so it is reset to zero before every return and before an IOException is
 * rethrown.
 */
package app.network.api

import kotlinx.coroutines.delay
import app.nativeconfig.NativeConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

// Signs the request and retries it on HTTP 408, at most five times, waiting longer after each attempt.
suspend fun retryRequest(chain: Interceptor.Chain, signature: SignatureInterceptor): Response {
    val request = chain.request()
    var newRequest = request.newBuilder().addHeader(NativeConfig.signatureHeader(), SignatureInterceptor.encodeSignature(signature, request.url)).build()
    var response = chain.proceed(newRequest)
    if (signature.requestCount >= 5 || response.code != 408) {
        signature.requestCount = 0
        return response
    } else {
        // The 408 response is closed before the next proceed so its connection is released.
        response.close()
        // With the counter starting at 0, the waits before the five retries are 0, 100, 200, 300
        // and 400 ms, which makes six requests in all.
        delay((signature.requestCount * 100).toLong())
        while (true) {
            signature.requestCount++
            newRequest = newRequest.newBuilder().removeHeader(NativeConfig.signatureHeader()).addHeader(NativeConfig.signatureHeader(), SignatureInterceptor.encodeSignature(signature, request.url)).build()
            response = try {
                chain.proceed(newRequest)
            } catch (e: IOException) {
                signature.requestCount = 0
                throw e
            }
            if (signature.requestCount >= 5 || response.code != 408) {
                signature.requestCount = 0
                return response
            }
            response.close()
            delay((signature.requestCount * 100).toLong())
        }
    }
}
