/*
 * Drives the legacy sign-in against the stub servers through a real OkHttp client and Retrofit.
 * The client repeats the app's interceptor chain, uses AuthSession as its authenticator and
 * records each request as it leaves for the network. AuthRepository then signs in by code and
 * saves a watch position, and the test calls the session's refresh directly. LoginStore reads back
 * what each step left in the encrypted preference.
 */
package app.network.api

import android.content.Context
import app.evderen.request.AuthRepository
import app.evderen.request.LoginWithCode
import app.evderen.request.SaveContinueWatch
import app.nativeconfig.NativeConfig
import app.preference.EncryptedPreference
import com.squareup.moshi.Moshi
import dao.AppPreferenceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import store.LoginStore
import stubs.StubServers

/** Sign-in by code and an authorized call on the legacy REST path, through its interceptors, against the stub. */
@RunWith(RobolectricTestRunner::class)
class LegacySignInTest {

    @Test
    fun codeSignsInAndLaterCallsCarryTheSession() = runBlocking {
        StubServers.start()
        val context: Context = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().build()
        val preference = EncryptedPreference(context.getSharedPreferences("legacy-test", Context.MODE_PRIVATE), moshi)
        val sent = mutableListOf<Request>()
        // The interceptors in the order the client's provider adds them, the session last.
        val builder = OkHttpClient.Builder()
            .addInterceptor(RequestBodyInterceptor(0))
            .addInterceptor(SignatureInterceptor(context))
            .addInterceptor(RequestBodyInterceptor(1))
        // The session gets a client built before the auth header interceptor, the authenticator
        // and the recorder are added. OkHttp copies the builder's lists at build(), so the
        // session's own calls carry no stored token and do not re-enter the authenticator.
        val session = AuthSession(builder.build(), moshi, preference)
        // Network interceptors see a request after every application interceptor, so sent holds
        // what actually went out, with added headers and a rewritten body.
        val client = builder.addInterceptor(AuthHeaderInterceptor(preference)).authenticator(session)
            .addNetworkInterceptor { chain -> sent.add(chain.request()); chain.proceed(chain.request()) }.build()
        val api = Retrofit.Builder().client(client).baseUrl(AppPreferenceHelper.getBaseUrl(preference))
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(MovieApi::class.java)
        val repository = AuthRepository(api, preference, CoroutineScope(Dispatchers.IO))

        // An unknown code must fail with HTTP 400 and leave no login stored.
        val unknown = runCatching { repository.LoginWithCode("0000") }.exceptionOrNull()
        // The message shows what was thrown. Anything other than an HttpException yields null and
        // fails the assertion.
        assertEquals(unknown.toString(), 400, (unknown as? HttpException)?.code())
        assertEquals(null, LoginStore.loadLogin(preference))

        val login = repository.LoginWithCode("4829").data
        assertEquals("Living Room", login.user.name)
        assertEquals(login.data.access.token, LoginStore.loadLogin(preference)!!.data.access.token)
        // The sign-in is the last request sent so far. On the wire it must be signed and carry an
        // octet-stream body.
        val signIn = sent.last()
        assertNotNull(signIn.header(NativeConfig.signatureHeader()))
        assertEquals("application/octet-stream", signIn.body!!.contentType().toString())

        // The stub answers 401 to a save without the session's token.
        repository.SaveContinueWatch(5, 101L, 1001L)
        // The save goes out with the token from sign-in, under the configured auth scheme.
        assertEquals("${NativeConfig.authScheme()} ${login.data.access.token}", sent.last().header("Authorization"))
        // The IncludeAuthorization header must not reach the network.
        assertTrue(sent.last().header("IncludeAuthorization") == null)

        // A refresh that cannot reach the back end keeps the login and hands the 401 back.
        val token = LoginStore.loadLogin(preference)!!.data.access.token
        // A 401 built by hand whose request carries the current token, in the shape the
        // authenticator receives.
        val expired = Response.Builder().protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
            .request(Request.Builder().url(AppPreferenceHelper.getBaseUrl(preference))
                .header("Authorization", "${NativeConfig.authScheme()} $token").build()).build()
        val backEnd = System.getProperty(AppPreferenceHelper.BASE_URL_PROPERTY)
        // Pointing the base URL at a back end that cannot be reached makes the refresh fail. The
        // finally block restores the earlier value.
        System.setProperty(AppPreferenceHelper.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        try {
            // A null from an authenticator tells OkHttp not to retry, so the 401 goes back to the
            // caller.
            assertNull(refreshAuthorization(session.mutex, expired, session))
        } finally {
            System.setProperty(AppPreferenceHelper.BASE_URL_PROPERTY, backEnd)
        }
        // The failed refresh must neither clear nor replace the stored token.
        assertEquals(token, LoginStore.loadLogin(preference)?.data?.access?.token)
    }
}
