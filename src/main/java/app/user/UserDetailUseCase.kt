package app.user

import app.common.AuthDataSource
import app.ui.model.User
import app.mapper.LoginMapper

class UserDetailUseCase(private val userRepository: AuthDataSource, private val mapper: LoginMapper) {

    suspend fun execute(uid:String): Result<User> {
        // uid is passed to loginWithCode; the response is converted with mapper into a User.
        return userRepository.loginWithCode(uid).mapToResult(mapper)
    }
}
