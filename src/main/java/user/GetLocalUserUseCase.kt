package user

import app.evderen.request.AuthRepository
import app.mapper.LoginMapper

/** The signed-in user as this device keeps it: the stored login ([userRepository]) read through [loginMapper]. */
class GetLocalUserUseCase(
    @JvmField val userRepository: AuthRepository,
    @JvmField val loginMapper: LoginMapper
)
