package app.user;

import app.common.AuthDataSource;

/**
 * Tells the screens whether a user is signed in; they ask the account repository it holds.
 */
public final class CheckLoginUseCase {
    public final AuthDataSource authRepository;

    public CheckLoginUseCase(AuthDataSource authRepository) {
        this.authRepository = authRepository;
    }
}
