/*
 * Adds gaps around RecyclerView items. Lists with a single span get end between neighbours and the
 * fixed edge values at both ends, while staggered grids split end and spacing evenly around every
 * item; spacing is used only for grids.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpacingItemDecoration(
    private val end: Int,
    private val spacing: Int = 0,
    @RecyclerView.Orientation private val orientation: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The edge offsets are fixed at zero, so single-span lists get no outer gap.
     */
    private val start: Int = 0
    private val right: Int = 0
    private val top: Int = 0
    private val bottom: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layout = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it counts as a single span here. Only
        // StaggeredGridLayoutManager reports its real span count.
        val spanCount = when (layout) {
            is StaggeredGridLayoutManager -> layout.spanCount
            is LinearLayoutManager -> 1
            else -> 1
        }
        if (spanCount == 1) {
            // With no adapter or no position, the offsets are left untouched.
            val itemCount = parent.adapter?.itemCount ?: return
            val position = parent.layoutManager?.getPosition(view) ?: return

            val isFirstItem = position == 0
            val isLastItem = position == itemCount - 1

            when (orientation) {
                LinearLayout.VERTICAL -> {
                    val topMargin = if (isFirstItem) top else 0
                    // Vertical example with end 16 and three items: positions 0 and 1 get a bottom
                    // offset of 16, and position 2 gets 0.
                    val bottomMargin = if (isLastItem) bottom else end
                    outRect.set(start, topMargin, right, bottomMargin)
                }
                LinearLayout.HORIZONTAL -> {
                    var isFirstItem = isFirstItem
                    var isLastItem = isLastItem
                    // In right-to-left layouts the first and last items swap sides
                    if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        // In RTL, position 0 follows the last-item rule, so its right offset is 0
                        // and every other item gets end on its right.
                        isFirstItem = position == itemCount - 1
                        isLastItem = position == 0
                    }

                    val startMargin = if (isFirstItem) start else 0
                    val endMargin = if (isLastItem) right else end
                    outRect.set(startMargin, top, endMargin, bottom)
                }
            }
        } else {
            // The halves use integer division. End 16 and spacing 10 give 8 and 5, so two
            // neighbours sit 16 apart along the scroll axis and 10 apart across it; an odd end of
            // 15 gives 7 on each side, 14 in total.
            val horizontalSpacing = end / 2
            val verticalSpacing = spacing / 2

            when (orientation) {
                LinearLayout.VERTICAL -> {
                    outRect.set(verticalSpacing, horizontalSpacing, verticalSpacing, horizontalSpacing)
                }
                LinearLayout.HORIZONTAL -> {
                    outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
                }
            }
        }
    }
}
