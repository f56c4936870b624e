package com.evderen.tv.ui.common;

import android.view.View;

public class FocusScaleHelper {
    public static void applyFocusAnimation(View view, boolean hasFocus) {
        // Focus effects are disabled: the view is always reset to its normal scale and elevation.
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationZ(0f);
    }

    /**
     * Animates the view to the given scale on focus and back to 1.0 on blur, over 120 ms. A null
     * view is ignored.
     */
    public static void setupFocus(View view, float scale) {
        if (view == null) return;
        view.setOnFocusChangeListener((v, hasFocus) -> {
            float s = hasFocus ? scale : 1.0f;
            v.animate()
                    .scaleX(s)
                    .scaleY(s)
                    .setDuration(120)
                    .start();
        });
    }
}
