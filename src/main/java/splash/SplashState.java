package splash;

/** Where the splash stands: still checking, or done and going to the update screen or home. */
public enum SplashState {
    INIT,
    OPEN_UPDATE,
    GO_TO_HOME
}
