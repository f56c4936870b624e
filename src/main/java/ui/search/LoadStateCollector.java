/*
 * Flow collector that toggles the fragment's no-result view; mode picks how each emitted value is
 * handled.
 */
package ui.search;

import com.evderen.android.tv.ui.search.TvSearchFragment;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class LoadStateCollector implements FlowCollector {
    public final TvSearchFragment fragment;
    public final int mode;

    public LoadStateCollector(TvSearchFragment tvSearchFragment, int i) {
        this.mode = i;
        this.fragment = tvSearchFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // Mode 0 ignores the value and shows the no-result view for every emission.
                TvSearchFragment.setNoResultVisible(fragment, true);
                return unit;
            default:
                // Other modes expect a Boolean: true hides the no-result view, false leaves it as
                // it is, and a non-Boolean value throws ClassCastException.
                if (((Boolean) obj).booleanValue()) {
                    TvSearchFragment.setNoResultVisible(fragment, false);
                }
                int i = TvSearchFragment.DEFAULT_TAB_INDEX;
                fragment.getClass();
                return unit;
        }
    }
}
