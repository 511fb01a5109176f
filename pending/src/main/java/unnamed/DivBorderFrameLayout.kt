/*
 * A FrameLayout that hands its ClippingView contract to one ClippingViewDelegate and uses the
 * delegate's border drawer to clip and outline its content. Subscriptions, binding context, div,
 * border binding and tracked views live in the delegate. Drawing is split between draw and
 * dispatchDraw. View.draw calls dispatchDraw from inside its own pass. Since draw sets the drawing
 * flag while it clips, draws and adds the border, the nested dispatchDraw skips its own clip and
 * border.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.View

class DivBorderFrameLayout(context: Context) : BaseFrameLayout(context, null, 0), ClippingView<FrameDiv> {

    /**
     * Holds the border, clipping and subscription state that the overrides below read and write.
     */
    val delegate: ClippingViewDelegate = ClippingViewDelegate()

    override fun addSubscription(rx: Subscription) {
        delegate.addSubscription(rx)
    }

    override var bindingContext: ImageSource2?
        get() = delegate.bindingContext
        set(value) {
            delegate.bindingContext = value
        }

    override fun reset() {
        delegate.reset()
    }

    override fun isDrawing(): Boolean {
        return delegate.borderState.drawing
    }

    override fun setDrawing(drawing: Boolean) {
        delegate.borderState.drawing = drawing
    }

    override fun isStateActive(): Boolean {
        return delegate.activeState.isActive()
    }

    override var div: FrameDiv?
        get() = delegate.div as FrameDiv?
        set(value) {
            delegate.div = value
        }

    override val subscriptions: List<Subscription>
        get() = delegate.subscriptions

    override val divBorderDrawer: BorderDrawer?
        get() = delegate.borderState.divBorderDrawer

    override fun bind(border: Border2?, resolver: ClickEvent, view: View) {
        delegate.bind(border, resolver, view)
    }

    override fun trackView(view: View) {
        delegate.trackView(view)
    }

    override fun untrackView(view: View) {
        delegate.untrackView(view)
    }

    override fun release() {
        delegate.release()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        delegate.onSizeChanged(w, h)
    }

    override val needClipping: Boolean
        get() = delegate.borderState.needClipping

    override fun setNeedClipping(needClipping: Boolean) {
        delegate.setNeedClipping(needClipping)
    }

    /**
     * Clips and draws the border only when not reached from draw. Otherwise, or when no drawer is
     * set, children are drawn plainly.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (!isDrawing()) {
            val drawer = divBorderDrawer
            if (drawer != null) {
                // Saving first lets restoreToCount undo the clip even if drawing throws.
                val save = canvas.save()
                try {
                    drawer.clipCanvas(canvas)
                    super.dispatchDraw(canvas)
                    drawer.drawBorder(canvas)
                } finally {
                    canvas.restoreToCount(save)
                }
                return
            }
        }
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        // Marks the pass so that the nested dispatchDraw does not clip and draw the border a
        // second time.
        setDrawing(true)
        val drawer = divBorderDrawer
        if (drawer != null) {
            val save = canvas.save()
            try {
                drawer.clipCanvas(canvas)
                super.draw(canvas)
                drawer.drawBorder(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        } else {
            super.draw(canvas)
        }
        setDrawing(false)
    }
}
