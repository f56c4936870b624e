package app.download

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Fetches a file (the update's APK) by its full URL, streamed, through a client whose interceptor
 * counts the bytes as they are read.
 */
interface DownloadService {
    @Streaming
    @GET
    suspend fun fetchSource(@Url url: String): ResponseBody

    companion object {
        fun create(interceptor: CacheInterceptor): DownloadService =
            Retrofit.Builder()
                .baseUrl("https://localhost/")
                .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
                .build()
                .create(DownloadService::class.java)
    }
}
