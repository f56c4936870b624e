package app.user

import app.common.AuthDataSource

class UserFetchUseCase(private val userRepository: AuthDataSource) {

    suspend fun execute(txt: String): Result<List<UserEntity?>> {
        // The response for txt becomes a list Result whose entries may be null.
        return userRepository.getUserInfo(txt).toListResult()
    }
}
