/*
 * Scales a slider item up when it gains focus and back down when it loses it, and hands the
 * focused movie to the adapter's focus handler. The slider's view holder installs one per bind,
 * capturing the binding, the adapter and that row's movie.
 */
package app.tv.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evderen.android.tv.R;
import com.evderen.domain.model.Movie;

import app.databinding.MovieItemBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FocusAnimationListener implements View.OnFocusChangeListener {
    public final MovieItemBaseBinding $this_with;
    public final Movie $item;
    public final MovieSliderAdapter this$0;

    public FocusAnimationListener(MovieItemBaseBinding movieItemBaseBinding, MovieSliderAdapter movieSliderAdapter, Movie movie) {
        this.$this_with = movieItemBaseBinding;
        this.this$0 = movieSliderAdapter;
        this.$item = movie;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        MovieItemBaseBinding movieItemBaseBinding = this.$this_with;
        MovieSliderAdapter movieSliderAdapter = this.this$0;
        Intrinsics.checkNotNullParameter(movieItemBaseBinding, "$this_with");
        Intrinsics.checkNotNullParameter(movieSliderAdapter, "this$0");
        Movie item = this.$item;
        Intrinsics.checkNotNullParameter(item, "$item");
        // Both the view's current state and the callback flag must say focused; otherwise the
        // shrink animation runs, and the focus handler is called only on gain.
        if (view.hasFocus() && hasFocus) {
            Animation loadAnimation = AnimationUtils.loadAnimation(movieItemBaseBinding.root.getContext(), R.anim.animation_scale_up);
            Intrinsics.checkNotNullExpressionValue(loadAnimation, "loadAnimation(root.conte\u2026.anim.animation_scale_up)");
            // The animation runs on the item's root rather than on the focused view, so the whole
            // card scales.
            View root = movieItemBaseBinding.root;
            // setFillAfter keeps the end scale after the animation finishes, so the card stays
            // enlarged or shrunk instead of snapping back.
            loadAnimation.setFillAfter(true);
            root.startAnimation(loadAnimation);
            movieSliderAdapter.movieFocusHandler.invoke(item);
            return;
        }
        Animation loadAnimation2 = AnimationUtils.loadAnimation(movieItemBaseBinding.root.getContext(), R.anim.animation_scale_down);
        Intrinsics.checkNotNullExpressionValue(loadAnimation2, "loadAnimation(root.conte\u2026nim.animation_scale_down)");
        View root2 = movieItemBaseBinding.root;
        loadAnimation2.setFillAfter(true);
        root2.startAnimation(loadAnimation2);
    }
}
