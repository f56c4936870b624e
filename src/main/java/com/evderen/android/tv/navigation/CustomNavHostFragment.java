package com.evderen.android.tv.navigation;

import android.content.Context;

import androidx.navigation.fragment.NavHostFragment;

import com.evderen.android.tv.R;

import fragment.FragmentManager;

import navhost.HostFragmentNavigator;

import navigators.Navigator;

/**
 * Nav host whose fragment destinations are shown by HostFragmentNavigator.
 */
public final class CustomNavHostFragment extends NavHostFragment {
    @Override
    public final Navigator createFragmentNavigator() {
        Context context = requireContext();
        FragmentManager childFragmentManager = getChildFragmentManager();
        int fragmentId = mFragmentId;
        // Falls back to the default container when the fragment has no id
        int containerId = fragmentId == 0 || fragmentId == -1 ? R.id.nav_host_fragment : fragmentId;
        // Destinations are added through the child fragment manager into the chosen container.
        return new HostFragmentNavigator(context, childFragmentManager, containerId);
    }
}
