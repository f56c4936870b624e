package api

import app.network.api.VersionApi
import app.preference.EncryptedPreference
import com.squareup.moshi.Moshi
import dao.AppPreferenceHelper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Holds the one version-settings service, built on first use and dropped to build it again. */
object AnilabApiHolder {
    @Volatile
    @JvmStatic
    var service: VersionApi? = null

    /** A Retrofit service for [VersionApi] on the stored base URL, reading JSON with [moshi]. */
    @JvmStatic
    fun create(moshi: Moshi, preference: EncryptedPreference): VersionApi =
        Retrofit.Builder()
            .baseUrl(AppPreferenceHelper.getBaseUrl(preference))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(VersionApi::class.java)
}
