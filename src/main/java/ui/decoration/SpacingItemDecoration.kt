/*
 * Sets item offsets for a DpadRecyclerView from the side, edge and between values of ItemSpacing.
 * Every item gets side spacing on both cross-axis sides. On the main axis, the first and last
 * items of a non-looping list get edge spacing and other items get between spacing on their
 * trailing side. Those sides are swapped in right-to-left layouts, even for vertical lists.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.LoopDirection

abstract class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    final override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        parent.findContainingViewHolder(view)!!

        // Attaching this decoration to a plain RecyclerView makes this cast throw
        // ClassCastException.
        val recyclerView = parent as DpadRecyclerView

        // A subclass must also implement ItemSpacing, or this cast throws ClassCastException.
        val itemSpacing = this as ItemSpacing
        val adapterItemCount = state.itemCount
        val isRtl = recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // With looping on, no item counts as a list end, so every item gets between spacing only.
        val isAdapterStart = position == 0 && recyclerView.loopDirection == LoopDirection.NONE
        val isAdapterEnd = position == adapterItemCount - 1 && recyclerView.loopDirection == LoopDirection.NONE

        // 1 is the vertical orientation
        if (recyclerView.orientation == 1) {
            outRect.left = itemSpacing.side
            outRect.right = itemSpacing.side
            if (isAdapterStart) {
                if (!isRtl) {
                    outRect.top = itemSpacing.edge
                    outRect.bottom = itemSpacing.between
                } else {
                    outRect.bottom = itemSpacing.edge
                    outRect.top = itemSpacing.between
                }
            } else if (isAdapterEnd) {
                // The last item adds no between spacing because the gap before it already comes
                // from the previous item's between offset.
                if (!isRtl) outRect.bottom = itemSpacing.edge
                else outRect.top = itemSpacing.edge
            } else if (!isRtl) {
                outRect.bottom = itemSpacing.between
            } else {
                outRect.top = itemSpacing.between
            }
        } else {
            outRect.top = itemSpacing.side
            outRect.bottom = itemSpacing.side
            if (isAdapterStart) {
                if (!isRtl) {
                    outRect.left = itemSpacing.edge
                    outRect.right = itemSpacing.between
                } else {
                    outRect.right = itemSpacing.edge
                    outRect.left = itemSpacing.between
                }
            } else if (isAdapterEnd) {
                if (!isRtl) outRect.right = itemSpacing.edge
                else outRect.left = itemSpacing.edge
            } else if (!isRtl) {
                outRect.right = itemSpacing.between
            } else {
                outRect.left = itemSpacing.between
            }
        }
    }
}
