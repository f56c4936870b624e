package account;

import app.evderen.request.AuthRepository;

/** Holds the account repository the detail screen asks whether a user is signed in. */
public final class CheckLoginUserCase {
    public final AuthRepository repository;

    public CheckLoginUserCase(AuthRepository repository) {
        this.repository = repository;
    }
}
