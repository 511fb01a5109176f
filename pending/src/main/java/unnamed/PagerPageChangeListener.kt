/*
 * Tracks pager scrolling and selection, and registers each visible page view and its div with the
 * view tracker. Page scrolls, scroll stops and selections all call updateVisibleItems. That method
 * binds the visible items now when the list has children or is already laid out, and otherwise
 * waits for the next layout. onPageSelected also moves the div binding from the previous page to
 * the new one.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PagerPageChangeListener(divPager: DataValue, items: AbstractWrappedList, bindingContext: BindingContext, recyclerView: RecyclerView, pagerView: TouchInterceptor) : PageChangeCallback() {

    /**
     * A value of -1 means that no page has been selected yet.
     */
    var currentPosition = -1
    val bindingContext: BindingContext
    val divView: DivContainer
    val items: AbstractWrappedList
    val recyclerView: RecyclerView
    var scrollDistance: Int = 0
    val pagerView: TouchInterceptor

    init {
        this.scrollDistance = 0
        this.items = items
        this.bindingContext = bindingContext
        this.recyclerView = recyclerView
        this.pagerView = pagerView
        this.divView = bindingContext.divView
        divView.config
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == 0) {
            this.updateVisibleItems()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val layoutManager = this.recyclerView.layoutManager
        // Example: a width of 1080 gives a threshold of 54 pixels of offsets added up. With no
        // layout manager the threshold is 0, so any positive sum triggers an update.
        val threshold = (layoutManager?.width ?: 0) / 20
        this.scrollDistance += positionOffsetPixels
        if (scrollDistance > threshold) {
            this.scrollDistance = 0
            this.updateVisibleItems()
        }
    }

    override fun onPageSelected(position: Int) {
        this.updateVisibleItems()
        val previous = this.currentPosition
        if (position == previous) {
            return
        }
        val items = this.items
        val pager = this.pagerView
        val divView = this.divView
        // Unbinding happens only after a first selection. The new page's div is bound only when it
        // has actions.
        if (previous != -1) {
            divView.unbindView(pager)
            divView.getDiv2Component().tracker()
            val resolver: ClickEvent = (items.get(position) as DivItemBuilderResult).expressionResolver
        }
        val div: Div = (items.get(position) as DivItemBuilderResult).div
        if (DimensionUtils.hasActions(div.value())) {
            divView.bindView(div, pager)
        }
        this.currentPosition = position
    }

    fun bindVisibleItems() {
        val iterator = ViewIterable(recyclerView).iterator()
        while (iterator.hasNext()) {
            val view = iterator.next() as View
            val childAdapterPosition = this.recyclerView.getChildAdapterPosition(view)
            // A child with no adapter position ends the whole loop, not just that child.
            if (childAdapterPosition == -1) {
                return
            }
            val item = (items as List<Any>)[childAdapterPosition] as DivItemBuilderResult
            val tracker = this.divView.getDiv2Component().viewTracker()
            val resolver = item.expressionResolver
            tracker.track(bindingContext.withResolver(resolver), view, item.div)
        }
    }

    fun updateVisibleItems() {
        val views = ViewIterable(this.recyclerView)
        var count = 0
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            count++
            if (count < 0) {
                ArrayUtils.throwCountOverflow()
            }
        }
        // With no children and a layout still pending, binding waits for a layout-change listener.
        if (count > 0) {
            this.bindVisibleItems()
        }
        else if (ViewUtils.isLaidOut(this.recyclerView) && !this.recyclerView.isLayoutRequested) {
            this.bindVisibleItems()
        }
        else {
            this.recyclerView.addOnLayoutChangeListener(LayoutChangeListener4(this, 1))
        }
    }
}
