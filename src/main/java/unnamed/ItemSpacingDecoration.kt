/*
 * RecyclerView spacing whose mode picks the layout. Mode 0 gives every item but the first a right
 * offset of -32 px. Any other mode adds 14 dp before the first item and after the last one.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val mode: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            0 -> {
                // A negative right offset lets the next item overlap this one by 32 px. The first
                // item keeps the offsets it came in with.
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.right = -32
            }
            else -> {
                super.getItemOffsets(outRect, view, parent, state)

                val position = parent.getChildAdapterPosition(view)
                val horizontalPadding = 14.dpToPx()

                if (position == 0) {
                    outRect.left = horizontalPadding
                }
                // A single item is both first and last, so it gets padding on both sides. The
                // adapter must be set, or !! throws.
                if (position == parent.adapter!!.itemCount - 1) {
                    outRect.right = horizontalPadding
                }
            }
        }
    }
}
