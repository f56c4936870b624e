/*
 * Calls refreshUser on the data source and returns the response converted by toResult.
 */
package app.user

import app.common.AuthDataSource
import app.network.toResult

class UserRefreshUseCase(private val userRepository: AuthDataSource) {

    suspend fun execute(): Result<Unit?> {
        return userRepository.refreshUser().toResult()
    }
}
