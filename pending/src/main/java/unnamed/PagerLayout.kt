/*
 * Wraps a ViewPager2 in a FrameLayout and passes orientation, page transformer and recycled view
 * pool through to it, reaching the inner RecyclerView as the pager's first child.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

abstract class PagerLayout(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    open val viewPager: ViewPager2 = ViewPager2(context)

    init {
        super.addView(viewPager)
    }

    var orientation: Int
        get() = viewPager.orientation
        set(value) {
            // Returns early on an unchanged value so the adapter and RecyclerView are not
            // reconfigured needlessly.
            if (viewPager.orientation == value) return
            viewPager.orientation = value
            (viewPager.adapter as PagerItemsAdapter?)?.orientation = value
            recyclerView?.updateOrientationConfig()
        }

    /**
     * Null when the first child is not a RecyclerView; then the ?. calls, such as in
     * setRecycledViewPool, do nothing.
     */
    val recyclerView: RecyclerView?
        get() = viewPager.getChildAt(0) as? RecyclerView

    internal var pageTransformer: PagerPageTransformer? = null
        set(value) {
            field = value
            viewPager.setPageTransformer(value)
        }

    fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool) {
        recyclerView?.setRecycledViewPool(viewPool)
    }
}
