package client

import app.network.api.AuthSession
import app.network.api.RefreshTokenApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import store.LoginStore

/**
 * The lazy initializers the auth session hands to lazy(); id 11 builds the token refresh service
 * on the session's client (which carries no authenticator), at the stored base URL.
 */
class AndroidClientInfo(private val id: Int, private val owner: Any) : () -> Any {
    override fun invoke(): Any = when (id) {
        11 -> {
            val session = owner as AuthSession
            Retrofit.Builder()
                .client(session.client)
                .baseUrl(LoginStore.loadBaseUrl(session.store))
                .addConverterFactory(MoshiConverterFactory.create(session.store.moshi))
                .build()
                .create(RefreshTokenApi::class.java)
        }

        else -> throw IllegalArgumentException("no initializer $id")
    }
}
