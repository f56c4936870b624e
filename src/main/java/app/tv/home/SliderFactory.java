package app.tv.home;

import com.evderen.android.tv.ui.home.TvHomeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 builds the slider adapter; any other kind returns the host activity (the owner of the host view model).
 */
public final class SliderFactory extends Lambda implements Function0 {
    public final int kind;
    public final TvHomeFragment fragment;

    public SliderFactory(TvHomeFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TvHomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Handler kind 0 selects a movie on click, and kind 1 focuses it.
                return new MovieSliderAdapter(new ClickHandler(0, fragment), new ClickHandler(1, fragment));
            default:
                return fragment.requireActivity();
        }
    }
}
