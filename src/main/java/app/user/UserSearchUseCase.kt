/*
 * Sends username and password to login and maps the response into a User with the login mapper.
 */
package app.user

import app.common.AuthDataSource
import app.ui.model.User
import app.mapper.LoginMapper

class UserSearchUseCase(private val userRepository: AuthDataSource, private val mapper: LoginMapper) {

    suspend fun execute(username:String, password: String): Result<User> {
        return userRepository.login(username, password).mapToResult(mapper)
    }
}
