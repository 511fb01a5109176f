/*
 * Drives a ProductImageIndicator from a RecyclerView. setRecyclerView stores the list and its
 * LinearLayoutManager, then registers a scroll listener that invalidates this view on each scroll.
 * getCurrentPosition and getItemCount then read the list's state on demand. setRecyclerView must
 * be called before getCurrentPosition, or it throws.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.IndicatorListener
import unnamed.ProductImageIndicator

class RecyclerViewIndicator(
    ctx: Context,
    attrs: AttributeSet?
) : ProductImageIndicator(ctx, attrs, 0, 0) {
    private var layoutManager: LinearLayoutManager? = null

    private var recyclerView: RecyclerView? = null

    var listener: IndicatorListener? = null

    /**
     * Each scroll step invalidates, so the indicator is redrawn against the new first visible
     * child.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() { override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) = invalidate() }

    /**
     * Returns -1 when no child is visible, and throws IllegalArgumentException when no list has
     * been set.
     */
    override fun getCurrentPosition(): Int {
        return recyclerView?.run {
            findVisibleChild()?.run {
                getChildAdapterPosition(this)
            } ?: -1
        } ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Reports 0 when there is no list or no adapter.
     */
    override fun getItemCount(): Int = recyclerView?.adapter?.itemCount ?: 0

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // A manager that is not a LinearLayoutManager makes this cast throw.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Removing before adding keeps a single registration when the same list is set twice.
        recyclerView.post { recyclerView.removeOnScrollListener(scrollListener); recyclerView.addOnScrollListener(scrollListener); invalidate() }
    }

    private fun findVisibleChild(): View? {
        val recyclerView = recyclerView ?: throw IllegalArgumentException("Required value was null.")

        val layoutManager = layoutManager ?: throw IllegalArgumentException("Required value was null.")
        // Picks the first child whose right edge passes the list's scrollX. For example, a child
        // at x=-200 with width 300 ends at 100, which is greater than 0, so it counts as visible.
        return (0 until layoutManager.childCount)
            .map { layoutManager.getChildAt(it) }
            .firstOrNull {
                it?.run {
                    x + measuredWidth > recyclerView.scrollX
                } ?: false
            }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
