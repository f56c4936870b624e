package app.player.tasks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Builds the player's settings panel for one {@link PanelType}; PlayerSettingsFragment reads the
 * type back from its "EXTRA_TYPE" argument. The panel (app/tv/settings) is found by name so that
 * the player compiles and plays while the panel's adapters wait on shared list classes (pom.xml's
 * NOT-COMPILING-YET list); until then opening a panel fails naming it.
 */
public final class PlayerPanels {
    private PlayerPanels() {
    }

    public static Fragment settingsPanel(PanelType type) {
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName("app.tv.settings.PlayerSettingsFragment").getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the player settings panel is not built yet", e);
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_TYPE", type);
        fragment.setArguments(arguments);
        return fragment;
    }
}
