package app.player.tasks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.tv.settings.PlayerSettingsFragment;

/**
 * Builds the player's settings panel for one {@link PanelType}; PlayerSettingsFragment reads the
 * type back from its "EXTRA_TYPE" argument.
 */
public final class PlayerPanels {
    private PlayerPanels() {
    }

    public static Fragment settingsPanel(PanelType type) {
        Fragment fragment = new PlayerSettingsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_TYPE", type);
        fragment.setArguments(arguments);
        return fragment;
    }
}
