package app.remote

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Fails a request at once with an IOException when the device has no connected network. */
class ConnectivityInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        if (manager != null && manager.activeNetworkInfo?.isConnected != true) throw IOException("No internet connection")
        return chain.proceed(chain.request())
    }
}
