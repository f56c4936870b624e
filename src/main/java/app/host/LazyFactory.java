/*
 * Lazy value source for TvHostFragment whose result depends on index. Index 0 gives the dp_400
 * dimension and index 1 the dp_150 dimension, both in pixels. Any other index builds a new
 * BackPressCallback on each call. Dimensions are read from the fragment's resources when invoked,
 * so the fragment must be attached by then.
 */
package app.host;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.host.TvHostFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LazyFactory extends Lambda implements Function0 {
    public final int index;
    public final TvHostFragment fragment;

    public LazyFactory(TvHostFragment tvHostFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = tvHostFragment;
    }

    public final Integer getDimensionSize() {
        // Only index 0 selects dp_400; index 1 and every other value fall to dp_150.
        switch (this.index) {
            case 0:
                return Integer.valueOf(this.fragment.getResources().getDimensionPixelSize(R.dimen.dp_400));
            default:
                return Integer.valueOf(this.fragment.getResources().getDimensionPixelSize(R.dimen.dp_150));
        }
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return getDimensionSize();
            case 1:
                return getDimensionSize();
            default:
                TvHostFragment tvHostFragment = this.fragment;
                return new BackPressCallback(tvHostFragment);
        }
    }
}
