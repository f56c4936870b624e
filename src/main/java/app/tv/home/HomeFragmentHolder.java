package app.tv.home;

import com.evderen.android.tv.ui.home.TvHomeFragment;

/**
 * Holds a home fragment reference and adds no behaviour.
 */
public final class HomeFragmentHolder {
    public final TvHomeFragment fragment;

    public HomeFragmentHolder(TvHomeFragment fragment) {
        this.fragment = fragment;
    }
}
