package app.common

import app.preference.EncryptedPreference
import com.evderen.data.model.response.LoginResponse
import com.evderen.data.model.response.UserResponse
import result.Result

/**
 * The account calls of front end A: sign in (by e-mail or code), register, forgot and change
 * password, profile update, sign out and the signed-in user. Each call answers a [Result].
 */
interface AuthDataSource {
    /** The encrypted store that keeps the login and the first-run flag. */
    val preferenceStore: EncryptedPreference

    suspend fun login(email: String, password: String): Result<LoginResponse>

    suspend fun loginWithCode(code: String): Result<LoginResponse>

    /** Registers the account [name], [email], [password] and signs it in. */
    suspend fun updateUser(name: String, email: String, password: String): Result<LoginResponse>

    /** Sends the password-reset mail to [email]. */
    suspend fun getUserInfo(email: String): Result<Any?>

    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit?>

    /** Updates the signed-in user's avatar [userId] and display [name]. */
    suspend fun deleteUser(userId: Long?, name: String): Result<Unit?>

    /** Signs the user out. */
    suspend fun refreshUser(): Result<Unit?>

    /** The signed-in user. */
    suspend fun getUsers(): Result<List<UserResponse>>
}
