/*
 * Login outcomes whose declaration order matters, because LoginResultCollector branches on their
 * ordinals.
 */
package app.tv.login;

public enum LoginState {
    INIT,

    LOGIN_SUCCESS,

    LOGIN_FAILED;

    LoginState() {
    }
}
