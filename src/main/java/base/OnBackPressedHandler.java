package base;

/** A tab of the host's side menu that handles the back key itself (search, schedule). */
public interface OnBackPressedHandler {
    void onBackPressed();
}
