/*
 * Extends the Leanback vertical grid so a left or right focus move can jump to a view found by id
 * from the root view. When that view is itself a vertical grid, focusSearch returns a focusable
 * item inside it rather than the container. Otherwise it returns the view itself, and with no id
 * set or no view found it uses the default grid search.
 */
package com.evderen.tv.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public class CustomVerticalGridView extends VerticalGridView {

    /**
     * Id of the view to move to on a left key press; -1 means none is set, so the default search
     * is used.
     */
    private int focusLeftId = -1;
    private int focusRightId = -1;

    public CustomVerticalGridView(Context context) {
        super(context);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (direction == View.FOCUS_LEFT && focusLeftId != -1) {
            View root = getRootView();
            View targetLeft = root.findViewById(focusLeftId);
            if (targetLeft instanceof VerticalGridView) {
                VerticalGridView targetGridView = (VerticalGridView) targetLeft;
                int activePos = targetGridView.getSelectedPosition();
                // A selected position below zero, as when nothing is selected yet, is clamped to
                // the first item.
                if (activePos < 0) activePos = 0;

                // Gives null when that position has no laid-out view, for example when it is
                // scrolled off screen, which sends the search to the fallbacks below.
                RecyclerView.ViewHolder vh = targetGridView.findViewHolderForAdapterPosition(activePos);
                if (vh != null && vh.itemView != null && vh.itemView.isFocusable()) {
                    return vh.itemView;
                }
                
                // Fallback focus check
                View activeChild = targetGridView.getFocusedChild();
                if (activeChild != null && activeChild.isFocusable()) {
                    return activeChild;
                }
                
                // Final backup
                for (int i = 0; i < targetGridView.getChildCount(); i++) {
                    View child = targetGridView.getChildAt(i);
                    if (child != null && child.isFocusable()) {
                        return child;
                    }
                }
            }
            // Reached when the view is not a grid or the grid has no focusable child; a null here,
            // meaning the id is not in the hierarchy, drops through to the default search.
            if (targetLeft != null) {
                return targetLeft;
            }
        }
        
        if (direction == View.FOCUS_RIGHT && focusRightId != -1) {
            View root = getRootView();
            View targetRight = root.findViewById(focusRightId);
            if (targetRight instanceof VerticalGridView) {
                VerticalGridView targetGridView = (VerticalGridView) targetRight;
                int activePos = targetGridView.getSelectedPosition();
                if (activePos < 0) activePos = 0;

                RecyclerView.ViewHolder vh = targetGridView.findViewHolderForAdapterPosition(activePos);
                if (vh != null && vh.itemView != null && vh.itemView.isFocusable()) {
                    return vh.itemView;
                }
                
                // The right side has no focused-child check: after the selected position it goes
                // straight to the first focusable child in layout order.
                for (int i = 0; i < targetGridView.getChildCount(); i++) {
                    View child = targetGridView.getChildAt(i);
                    if (child != null && child.isFocusable()) {
                        return child;
                    }
                }
            }
            if (targetRight != null) {
                return targetRight;
            }
        }
        
        return super.focusSearch(focused, direction);
    }

    public void setFocusLeftId(int focusLeftId) {
        this.focusLeftId = focusLeftId;
    }

    public void setFocusRightId(int focusRightId) {
        this.focusRightId = focusRightId;
    }
}
