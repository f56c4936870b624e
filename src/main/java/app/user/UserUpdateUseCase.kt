/*
 * Passes sharedPrefs, uid and firebaseID, in that order, to updateUser and maps the response into
 * a User with the login mapper.
 */
package app.user

import app.common.AuthDataSource
import app.ui.model.User
import app.mapper.LoginMapper

class UserUpdateUseCase(private val userRepository: AuthDataSource, private val mapper: LoginMapper) {

    suspend fun execute(sharedPrefs: String, uid: String, firebaseID: String): Result<User> {
        return userRepository.updateUser(
            sharedPrefs,
            uid,
            firebaseID
        ).mapToResult(mapper)
    }
}
