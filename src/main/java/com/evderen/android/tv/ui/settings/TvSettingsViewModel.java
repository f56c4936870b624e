/*
 * An empty view model type for the settings screen, relying wholly on FragmentViewModel.
 */
package com.evderen.android.tv.ui.settings;

import movies.home.FragmentViewModel;

public final class TvSettingsViewModel extends FragmentViewModel {
}
