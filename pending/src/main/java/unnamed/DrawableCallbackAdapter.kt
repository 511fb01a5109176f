/*
 * Drawable.Callback that, in mode 0, forwards invalidation and scheduling to a ForwardingDrawable
 * and, in any other mode, drives a DrawablePainter. There, invalidation bumps the painter's
 * counter state and refreshes its size state, while scheduling goes through the Handler held
 * lazily by MainHandlerHolder.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler

import com.google.accompanist.drawablepainter.DrawablePainter

/**
 * Forwards drawable callbacks to a wrapping drawable (mode 0) or to a [DrawablePainter].
 */
class DrawableCallbackAdapter(
    private val target: Any,
    private val mode: Int
) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        val target = this.target
        when (mode) {
            0 -> (target as ForwardingDrawable).invalidateSelf()
            else -> {
                val painter = target as DrawablePainter
                // Bump the invalidation counter so the painter redraws
                val tick = ((painter.b as SnapshotState).value as Number).toInt() + 1
                (painter.b as SnapshotState).value = tick
                val drawable = painter.a
                // Both intrinsic dimensions must be non-negative; a drawable reporting -1 on
                // either side, meaning it has no intrinsic size, makes the whole size unspecified.
                val size = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0)
                    SizeUtils.pack(drawable.intrinsicWidth, drawable.intrinsicHeight)
                else
                    // NaN width and height: unspecified size
                    9205357640488583168L
                (painter.c as SnapshotState).value = BoxedSize(size)
            }
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        // Outside mode 0, the runnable is posted on the shared Handler at the given uptime, which
        // is the same clock Drawable scheduling uses.
        when (mode) {
            0 -> (target as ForwardingDrawable).scheduleSelf(what, `when`)
            else -> ((MainHandlerHolder.handler as LazyValue).value as Handler).postAtTime(what, `when`)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (mode) {
            0 -> (target as ForwardingDrawable).unscheduleSelf(what)
            else -> ((MainHandlerHolder.handler as LazyValue).value as Handler).removeCallbacks(what)
        }
    }
}
