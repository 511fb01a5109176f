/*
 * Lays out and binds the children of a gallery RecyclerView, aligning each child on the axis
 * across the scroll direction and linking its inner view to the item state for its position.
 * layoutChild is the layout entry point: a child with no cross-axis size yet is placed unaligned
 * and parked in pendingViews, and flushPendingViews later runs it through layoutChild again. Bind
 * and unbind both go through updateChildBinding, where bind records the view-to-item mapping that
 * unbind reads back. scrollToPosition either scrolls at once or waits for a layout change.
 */
package unnamed

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R

/**
 * Общая логика раскладки и привязки элементов галереи.
 */
interface GalleryLayoutHelper {
    val view: RecyclerView
    val layoutManager2: RecyclerView.LayoutManager?
    val itemSpacing: Int
    val div: GalleryDiv
    val bindingContext: ImageSource2
    /**
     * Children placed before they had a cross-axis size; layoutChild adds and removes them and
     * flushPendingViews drains the set.
     */
    val pendingViews: HashSet<View>
    val orientation: Int

    fun getChildGap(): Int
    fun getScrollOffset(): Int
    fun width(): Int

    /** Index of [child], or -1 when it has none */
    fun getChildIndex(child : View): Int
    fun getItemStateAt(pos : Int): DivItemBuilderResult?

    fun scrollToItem(position: Int, offset: Int, scrollPosition: ScrollPosition)

    /**
     * Only the cross-axis position is shifted by alignment: horizontal for a vertical list,
     * vertical for a horizontal one. fromPending is true only for calls from flushPendingViews,
     * which clears the set after its loop, so the set is not changed while it is being iterated.
     */
    fun layoutChild(child: View, left :Int, top :Int,right :Int,  bottom :Int, fromPending :Boolean){
        val orientation = this.orientation

        if (orientation == RecyclerView.VERTICAL && child.measuredWidth == 0 ||
            orientation == RecyclerView.HORIZONTAL && child.measuredHeight == 0) {
            // Ребёнок ещё не измерен: располагаем как есть и откладываем до flushPendingViews
            layoutChildView(child, left, top, right, bottom)
            if (!fromPending) pendingViews.add(child)
            return
        }

        // The index comes from the view tag, not getChildIndex; with no tag or no state, the
        // gallery's resolver and its itemAlignment are used.
        val index = child.getTag(R.id.div_gallery_item_index) as Int?
        val state = index?.let(::getItemStateAt)
        val childDiv = state?.div?.value()
        val expressionResolver = state?.expressionResolver ?: bindingContext.expressionResolver
        val defaultAlignment = div.itemAlignment

        // Available width is the measured width minus horizontal padding, e.g. 400 - 16 - 16 =
        // 368, against the child's width right - left; a child's own alignmentHorizontal overrides
        // the gallery default.
        val xOffset = when {
            orientation == RecyclerView.VERTICAL -> {
                val alignment: Alignment =
                    childDiv?.alignmentHorizontal()?.evaluate(expressionResolver)?.alignment ?: defaultAlignment.evaluate(expressionResolver)
                AppDispatchers.calculateOffset(
                    view.measuredWidth - view.paddingLeft - view.paddingRight,
                    right - left,
                    alignment
                )
            }

            else -> 0
        }
        val yOffset = when {
            orientation == RecyclerView.HORIZONTAL -> {
                val alignment: Alignment =
                    childDiv?.alignmentVertical()?.evaluate(expressionResolver)
                        ?.alignment ?: defaultAlignment.evaluate(expressionResolver)
                AppDispatchers.calculateOffset(
                    view.measuredHeight - view.paddingTop - view.paddingBottom,
                    bottom - top,
                    alignment
                )
            }

            else -> 0
        }
        layoutChildView(child,left + xOffset, top + yOffset, right + xOffset,bottom + yOffset)
        // Binding happens only after an aligned layout, so a parked child stays unbound until it
        // is flushed.
        updateChildBinding(child, false)
        if (!fromPending) pendingViews.remove(child)
    }

    /**
     * Lays out the views postponed by [layoutChild].
    */
    fun flushPendingViews() {
        // Each pending child is laid out again at its current bounds, now aligned; one still
        // unmeasured is placed as is and, with fromPending true, is not re-added, so clear() drops
        // it.
        pendingViews.forEach { child -> layoutChild(child,child.left, child.top, child.right, child.bottom ,true) }
        pendingViews.clear()
    }

    /**
     * Unbinds every child of [view].
    */
    fun unbindAllChildren(recycler: RecyclerView.Recycler) {
        view.forEach { child -> updateChildBinding(child, true) }
    }

    fun scrollToPosition(position: Int, offset: Int, scrollPosition: ScrollPosition) {
        // Scrolls immediately only when the RecyclerView has been laid out and no layout is
        // pending; otherwise the request goes to a ScrollOnLayoutChangeListener registered on
        // view.
        if (ViewUtils.isLaidOut(view) && !view.isLayoutRequested) {
            if (position == 0) {
                view.scrollBy(-offset , -offset )
                return
            }
            view.scrollBy(-view.scrollX, -view.scrollY)
            var targetView = view.layoutManager?.findViewByPosition(position)
            val helper = OrientationHelper.create(view.layoutManager, orientation)

            // If the view has not yet been created, we will scroll to this position as long as theres more room
            while (targetView == null && (view.canScrollVertically(1) || view.canScrollHorizontally(1))) {
                // Each pass requests layout, looks the target up again and, if still absent,
                // scrolls a whole width and height forward; when neither axis can scroll further,
                // targetView stays null and nothing more happens.
                view.layoutManager?.requestLayout()
                targetView = view.layoutManager?.findViewByPosition(position)
                if (targetView != null) {
                    break
                }
                view.scrollBy(view.width, view.height)
            }

            targetView?.let { target ->
                when (scrollPosition) {
                    ScrollPosition.CENTER -> {
                        // Получить абсолютные координаты вьюх
                        val targetCoordinates = intArrayOf(0, 0)
                        val scroolViewCoordinates = intArrayOf(0, 0)
                        view.getLocationOnScreen(scroolViewCoordinates)
                        target.getLocationOnScreen(targetCoordinates)
                        // Получить относительные координаты
                        val viewX = targetCoordinates[0] - scroolViewCoordinates[0]
                        val viewY = targetCoordinates[1] - scroolViewCoordinates[1]
                        // Brings the target's centre to the view's centre: viewX 500, target width
                        // 200 and view width 1000 give 500 + (200 - 1000) / 2 = 100.
                        val dX = viewX + (target.width - view.width) / 2
                        val dY = viewY + (target.height - view.height) / 2
                        view.scrollBy(dX, dY)
                    }

                    ScrollPosition.DEFAULT -> {
                        // Puts the target's decorated start offset past the start edge: start 300,
                        // offset 20, marginStart 8 and, with clipToPadding, startAfterPadding 16
                        // give 272.
                        val targetViewDecoratedStart = helper.decoratedStart(target)
                        var dx = targetViewDecoratedStart - offset
                        val layoutParams = target.layoutParams as? ViewGroup.MarginLayoutParams
                        dx += layoutParams?.marginStart ?: 0

                        if (view.clipToPadding) {
                            dx -= helper.startAfterPadding() // Adjust for padding
                        }
                        view.scrollBy(dx, dx)
                    }
                }

            }
        } else {
            // Fallback: Set listener to handle layout change
            view.addOnLayoutChangeListener(ScrollOnLayoutChangeListener(position,this,offset,scrollPosition))
        }
    }

    /**
     * @see unbindAllChildren
    */
    fun unbindRecyclerChildren(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.forEach { child -> updateChildBinding(child, true) }
    }

    fun layoutChildView(view : View,left :Int, top :Int,right :Int,  bottom :Int )

    /**
     * Does nothing when child has no adapter index or is not a ViewGroup with at least one child;
     * the first inner view is the one bound.
     */
    fun updateChildBinding(child: View, unbind: Boolean) {
        val index = getChildIndex(child)
        if(index == -1) {
            // Индекс не найден — ничего не делаем.
            return;
        }
        // Если не смогли найти вложенную вью или каст не удался — ничего не делаем.
        val divViewAdapted = (child as? ViewGroup)?.let(::ViewIterable)?.firstOrNull()
            ?: return

        val divBinder = bindingContext.divView
        if (unbind) {
            // A view with no recorded item is skipped; handlers run and the view is released only
            // for a ClippingView with a non-null binding context.
            val divData = divBinder.viewToDiv[divViewAdapted] ?: return
            (divViewAdapted as? ClippingView)?.getBindingContext()?.let { bindingCtx ->
                HandlerHolder.handleUnbind(bindingCtx,
                    divViewAdapted, divData, VisibilityCheckCallback(divBinder.div2Component.getHandlerHolder(), bindingCtx, 0))
                divBinder.releaseView(divViewAdapted)
            }
        } else {
            // Binds with the item's own expression resolver, then records the mapping that the
            // unbind branch reads.
            val child = getItemStateAt(index) ?: return
            divBinder.div2Component.getHandlerHolder().handleBind(
                bindingContext.withResolver(child.expressionResolver),
                divViewAdapted,
                child.div
            )
            divBinder.bindViewToDiv(child.div, divViewAdapted)
        }
    }

    fun bindAllChildren(view: RecyclerView) {
        view.forEach { child -> updateChildBinding(child, unbind = false) }
    }

    companion object {
        @Suppress("ReturnCount")
        fun makeChildMeasureSpec(parentSize: Int, parentMode: Int, padding: Int, dimension: Int, maxDim: Int, canScroll: Boolean): Int {
            var size = parentSize - padding
            if (size < 0) {
                size = 0
            }

            return when {
                dimension >= 0 && dimension <= Int.MAX_VALUE -> {
                    MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY)
                }
                dimension == ViewGroup.LayoutParams.MATCH_PARENT -> {
                    // A scrollable, unspecified parent gives MATCH_PARENT no size to fill, so it
                    // is UNSPECIFIED; otherwise it takes the available size with the parent's
                    // mode.
                    if (canScroll && parentMode == MeasureSpec.UNSPECIFIED) {
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    } else {
                        MeasureSpec.makeMeasureSpec(size, parentMode)
                    }
                }
                dimension == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    // Check how big to measure WRAP_CONTENT
                    if (maxDim == Int.MAX_VALUE) {
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    } else {
                        MeasureSpec.makeMeasureSpec(maxDim, MeasureSpec.AT_MOST)
                    }
                }
                // Under a bounded parent the limit is the smaller of available size and maxDim:
                // parentSize 1080, padding 40, maxDim 800 gives AT_MOST 800, maxDim 2000 gives
                // AT_MOST 1040; otherwise it behaves like WRAP_CONTENT.
                dimension == -3 -> {
                    when (parentMode) {
                        MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> {
                            MeasureSpec.makeMeasureSpec(minOf(size, maxDim), MeasureSpec.AT_MOST)
                        }
                        else -> {
                            if (maxDim == Int.MAX_VALUE) {
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            } else {
                                MeasureSpec.makeMeasureSpec(maxDim, MeasureSpec.AT_MOST)
                            }
                        }
                    }
                }
                else -> {
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                }
            }
        }
    }
}
