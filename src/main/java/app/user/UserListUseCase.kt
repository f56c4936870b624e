/*
 * Fetches users from the data source and maps the response into a list of User with userMapper.
 */
package app.user

import app.common.AuthDataSource
import app.ui.model.User
import app.mapper.UserMapper

class UserListUseCase(private val userRepository: AuthDataSource, private val userMapper: UserMapper) {
    suspend fun execute(): Result<List<User>> {
        return userRepository.getUsers().mapToResult(userMapper)
    }
}
