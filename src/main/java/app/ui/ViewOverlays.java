package app.ui;

import android.view.View;
import android.view.ViewGroup;

/** The overlays that a screen lays over its own view (content, loading shimmer, error or empty notice). */
public final class ViewOverlays {
    private ViewOverlays() {
    }

    /** Adds child to parent (a screen's overlay over its view). */
    public static void addOverlay(View parent, View child) {
        ((ViewGroup) parent).addView(child);
    }

    /** Shows child over parent: added to it the first time, then made visible. */
    public static void showOverlay(View parent, View child) {
        if (child == null) {
            return;
        }
        if (child.getParent() == null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(child);
        }
        child.setVisibility(View.VISIBLE);
    }

    /** Hides child, which stays in its parent to be shown again by showOverlay. */
    public static void hideOverlay(View parent, View child) {
        if (child != null) {
            child.setVisibility(View.GONE);
        }
    }
}
