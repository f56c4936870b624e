package app.user

import app.common.AuthDataSource
import app.network.toResult

class UserFetchUseCase(private val userRepository: AuthDataSource) {

    suspend fun execute(txt: String): Result<Any?> {
        // The reset request's answer for txt, as a Result.
        return userRepository.getUserInfo(txt).toResult()
    }
}
