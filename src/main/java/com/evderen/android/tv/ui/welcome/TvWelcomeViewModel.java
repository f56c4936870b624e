/*
 * Adds no members to FragmentViewModel and only gives the welcome fragment its own view model
 * type.
 */
package com.evderen.android.tv.ui.welcome;

import movies.home.FragmentViewModel;

public final class TvWelcomeViewModel extends FragmentViewModel {
}
