package ui.search;

import com.evderen.android.tv.ui.search.TvSearchFragment;

import lc.k_2;

import ld.e_2;

import pc.d_2;

/**
 * Mode 0 always shows the no-result view. Any other mode hides it only when the emitted Boolean is
 * true; false changes nothing.
 */
public final class LoadStateCollector implements e_2 {
    public final TvSearchFragment fragment;
    public final int mode;

    public LoadStateCollector(TvSearchFragment tvSearchFragment, int i) {
        this.mode = i;
        this.fragment = tvSearchFragment;
    }

    @Override
    public final Object a(Object obj, d_2 continuation) {
        k_2 unit = k_2.a;
        switch (mode) {
            case 0:
                TvSearchFragment.setNoResultVisible(fragment, true);
                return unit;
            default:
                // In non-zero modes obj must be a Boolean, or this cast fails.
                if (((Boolean) obj).booleanValue()) {
                    TvSearchFragment.setNoResultVisible(fragment, false);
                }
                int i = TvSearchFragment.DEFAULT_TAB_INDEX;
                fragment.getClass();
                return unit;
        }
    }
}
