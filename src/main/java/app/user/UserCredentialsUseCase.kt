/*
 * Passes uid and txt to the data source's changePassword and converts the response with toResult.
 */
package app.user

import app.common.AuthDataSource
import app.network.toResult

class UserCredentialsUseCase(private val userRepository: AuthDataSource){
    suspend fun execute(uid: String, txt: String): Result<Unit?> {
        return userRepository.changePassword(uid, txt).toResult()
    }
}
