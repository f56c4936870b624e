/*
 * Stand-in for com.rubensousa.dpadrecyclerview.DpadRecyclerView (com.rubensousa:dpadrecyclerview), which no
 * registry reachable here serves: a RecyclerView for remote-control navigation. Only the members the app
 * calls, over RecyclerView with a LinearLayoutManager in the orientation the layout gives
 * (android:orientation, vertical by default).
 */
package com.rubensousa.dpadrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DpadRecyclerView extends RecyclerView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private boolean smoothFocusChangesEnabled = true;

    public DpadRecyclerView(Context context) {
        this(context, null);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int orientation = attrs == null ? RecyclerView.VERTICAL
                : attrs.getAttributeIntValue(ANDROID_NS, "orientation", RecyclerView.VERTICAL);
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /** RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1). */
    public int getOrientation() {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).getOrientation() : RecyclerView.VERTICAL;
    }

    /** This list never loops from its last item back to its first. */
    public LoopDirection getLoopDirection() {
        return LoopDirection.NONE;
    }

    /** Whether moving the focus to an item off screen scrolls to it smoothly (true) or at once. */
    public void setSmoothFocusChangesEnabled(boolean enabled) {
        smoothFocusChangesEnabled = enabled;
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        return super.requestChildRectangleOnScreen(child, rect, immediate || !smoothFocusChangesEnabled);
    }
}
