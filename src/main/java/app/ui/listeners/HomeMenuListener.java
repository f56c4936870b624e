package app.ui.listeners;

/**
 * Told by the home side menu which tab was picked; the host fragment implements it and shows the
 * tab's screen.
 */
public interface HomeMenuListener {
    void onTabSelected(MenuTab tab);
}
