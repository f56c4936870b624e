/*
 * Login outcomes read by LoginStateCollector.
 */
package app.login.tv;

public enum LoginState {
    INIT,
    LOGIN_SUCCESS,

    ;
}
