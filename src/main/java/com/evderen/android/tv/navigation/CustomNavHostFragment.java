package com.evderen.android.tv.navigation;

import android.content.Context;

import androidx.navigation.fragment.NavHostFragment;

import com.evderen.android.tv.R;

import androidx.fragment.app.FragmentManager;

import androidx.navigation.fragment.FragmentNavigator;

import androidx.navigation.Navigator;

/**
 * Nav host whose fragment destinations are shown by FragmentNavigator.
 */
public final class CustomNavHostFragment extends NavHostFragment {
    @Override
    public final Navigator<? extends FragmentNavigator.Destination> createFragmentNavigator() {
        Context context = requireContext();
        FragmentManager childFragmentManager = getChildFragmentManager();
        int fragmentId = getId();
        // Falls back to the default container when the fragment has no id
        int containerId = fragmentId == 0 || fragmentId == -1 ? R.id.nav_host_fragment : fragmentId;
        // Destinations are added through the child fragment manager into the chosen container.
        return new FragmentNavigator(context, childFragmentManager, containerId);
    }
}
