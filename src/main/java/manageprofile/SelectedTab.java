package manageprofile;

/**
 * The manage-profile screen's state: INIT until a sign-out succeeds, then LOGOUT_SUCCESS (the
 * screen's ObserveEventsAction then leaves for the host, signed out).
 */
public enum SelectedTab {
    INIT,
    LOGOUT_SUCCESS,
}
