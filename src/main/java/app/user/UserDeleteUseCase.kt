/*
 * Forwards a nullable uid and the username to deleteUser and turns the response into a Result with
 * toResult.
 */
package app.user

import app.common.AuthDataSource
import app.network.toResult

class UserDeleteUseCase(private val userRepository: AuthDataSource) {

    suspend operator fun invoke(uid: Long?, username: String): Result<Unit?> {
        return userRepository.deleteUser(uid, username).toResult()
    }
}
