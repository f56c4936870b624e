/*
 * Exercises account flows on AuthRepository against the Supabase stub: registering, signing out,
 * checking and changing the password, and the first-run flag. The repository gets no API, only an
 * encrypted preference over a test SharedPreferences file and an IO scope.
 */
package app.user

import android.content.Context
import app.evderen.request.AuthRepository
import app.preference.EncryptedPreference
import org.robolectric.RuntimeEnvironment
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.ResultSuccess
import stubs.StubServers

/** The account jobs through the account repository and its use cases, against the Supabase stub. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private lateinit var repository: AuthRepository
    /**
     * nanoTime makes a new address for each test instance, so a registration does not collide with
     * an account an earlier test left on the stub.
     */
    private val email = "viewer" + System.nanoTime() + "@example.com"

    @Before
    fun setUp() {
        StubServers.start()
        val context: Context = RuntimeEnvironment.getApplication()
        val preference = EncryptedPreference(
            context.getSharedPreferences("account-test", Context.MODE_PRIVATE), Moshi.Builder().build()
        )
        repository = AuthRepository(null, preference, CoroutineScope(Dispatchers.IO))
    }

    @Test
    fun registerSignsInAndSignOutEndsTheSession() = runBlocking {
        // updateUser registers the account here and leaves it signed in, as the next line checks.
        val registered = repository.updateUser("Viewer", email, "secret1")
        assertTrue(registered is ResultSuccess<*>)
        assertTrue(CheckLoginUseCase(repository).authRepository.let { (it as AuthRepository).isLoggedIn })

        // UserRefreshUseCase's execute must succeed and leave the repository signed out.
        assertTrue(UserRefreshUseCase(repository).execute().isSuccess)
        assertFalse(repository.isLoggedIn)
    }

    @Test
    fun signInChecksThePasswordAndChangePasswordReplacesIt() = runBlocking {
        repository.updateUser("Viewer", email, "secret1")

        val wrong = repository.login(email, "not-it")
        assertEquals("Wrong email or password", (wrong as Failure).exception.message)
        assertTrue(repository.login(email, "secret1") is ResultSuccess<*>)

        // Changing the password needs the current one. After the refresh, only the new password
        // signs in.
        assertTrue(UserCredentialsUseCase(repository).execute("secret1", "secret2").isSuccess)
        assertTrue(UserRefreshUseCase(repository).execute().isSuccess)
        assertTrue(repository.login(email, "secret1") is Failure)
        assertTrue(repository.login(email, "secret2") is ResultSuccess<*>)
    }

    @Test
    fun changePasswordRefusesAWrongCurrentPassword() = runBlocking {
        repository.updateUser("Viewer", email, "secret1")

        val result = UserCredentialsUseCase(repository).execute("wrong-one", "secret2")
        // A wrong current password must be refused with exactly this message.
        assertEquals("Your current password is incorrect", result.exceptionOrNull()?.message)
    }

    @Test
    fun firstRunIsReportedOnce() = runBlocking {
        // Through the same repository and preference, the first call reports true and the second
        // false.
        assertTrue(FirstRunUseCase(repository).execute().getOrThrow())
        assertFalse(FirstRunUseCase(repository).execute().getOrThrow())
    }
}
