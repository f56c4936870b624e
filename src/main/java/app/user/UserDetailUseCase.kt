package app.user

import app.common.AuthDataSource
import app.mapper.LoginMapper

class UserDetailUseCase(private val userRepository: AuthDataSource, private val mapper: LoginMapper) {

    suspend fun execute(uid:String): Result<LoginData> {
        // uid is passed to loginWithCode; the response is converted with mapper into LoginData.
        return userRepository.loginWithCode(uid).mapToResult(mapper)
    }
}
