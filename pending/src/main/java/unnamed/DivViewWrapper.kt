/*
 * A layout that keeps its bound div, binding context, subscriptions and border state in one
 * ViewDelegate, and wraps drawing so a border drawer can clip the canvas and paint a border. draw
 * marks the delegate as drawing for its whole pass, and dispatchDraw applies the border only when
 * that mark is off, so a child pass reached through draw is not bordered twice. Children removed
 * from the layout are released through releaseViewVisitor when one is set.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.View

class DivViewWrapper(context: Context) : DivLayoutBase(context, null, 0), CustomViewHolder<DivModel> {

    /**
     * Set from outside; while it is null, removed children are not released.
     */
    internal var releaseViewVisitor: DivCustomViewBinder? = null

    override fun isDrawing(): Boolean {
        return viewDelegate.borderHolder.isDrawing
    }

    override fun addSubscription(subscription: Subscription?) {
        viewDelegate.addSubscription(subscription)
    }

    override fun dispatchDraw(canvas: Canvas) {
        DimensionUtils.beforeDispatchDraw(this, canvas)
        // When draw is on the stack it has already clipped and will paint the border, so this path
        // only handles calls that reach dispatchDraw without going through draw.
        if (!isDrawing()) {
            val div = getDivBorderDrawer()
            if (div != null) {
                // Restoring to the saved count in finally undoes the clip even if a child throws
                // while drawing.
                val save = canvas.save()
                try {
                    div.clipToBorder(canvas)
                    super.dispatchDraw(canvas)
                    div.drawBorder(canvas)
                } finally {
                    canvas.restoreToCount(save)
                }
                return
            }
        }
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        // Set before super.draw so the nested dispatchDraw sees it and skips its own clip and
        // border.
        setDrawing(true)
        val div = getDivBorderDrawer()
        var handled = false
        if (div != null) {
            val save = canvas.save()
            try {
                div.clipToBorder(canvas)
                super.draw(canvas)
                div.drawBorder(canvas)
                handled = true
            } finally {
                canvas.restoreToCount(save)
            }
        }
        // The plain draw runs here only when there is no border drawer.
        if (!handled) {
            super.draw(canvas)
        }
        setDrawing(false)
    }

    override fun trackView(view: View) {
        viewDelegate.trackView(view)
    }

    override fun isViewStateActive(): Boolean {
        return viewDelegate.viewState.isActive()
    }

    override fun getBindingContext(): BindingContext? {
        return viewDelegate.bindingContext
    }

    override fun setBindingContext(value: BindingContext?) {
        viewDelegate.bindingContext = value
    }

    override fun getDivBorderDrawer(): BorderDrawer? {
        return viewDelegate.borderHolder.borderDrawer
    }

    override fun getNeedClipping(): Boolean {
        return viewDelegate.borderHolder.needClipping
    }

    override fun setNeedClipping(value: Boolean) {
        viewDelegate.setNeedClipping(value)
    }

    override fun getSubscriptions(): List<Subscription> {
        return viewDelegate.subscriptions
    }

    override fun bindDiv(border: Border2?, resolver: DivPath, view: View) {
        viewDelegate.bindDiv(border, resolver, view)
    }

    override fun clearBindings() {
        viewDelegate.clearBindings()
    }

    override fun unbindView(view: View) {
        viewDelegate.unbindView(view)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewDelegate.onBoundsChanged(w, h)
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        val visitor = releaseViewVisitor
        if (visitor != null) {
            ViewVisitorHelper.releaseView(visitor, child)
        }
    }

    override fun release() {
        viewDelegate.release()
    }

    override fun setDrawing(drawing: Boolean) {
        viewDelegate.borderHolder.isDrawing = drawing
    }

    public override fun getDiv(): DivModel? {
        return viewDelegate.div
    }

    public override fun setDiv(data: DivModel?) {
        viewDelegate.div = data
    }

    /**
     * Backs every accessor above; apart from releaseViewVisitor the wrapper keeps no state of its
     * own.
     */
    val viewDelegate = ViewDelegate<DivModel>()
}
