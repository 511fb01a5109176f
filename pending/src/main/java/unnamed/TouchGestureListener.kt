/*
 * Routes GestureDetector callbacks to one of several targets chosen by mode: 1 drives a
 * TouchImageView, 2 a ScrollController, and 0 a PathView that drags its first child sideways. The
 * target is held as Any and cast inside each callback, so it must match the mode or a
 * ClassCastException follows. Callbacks a mode does not handle fall through to the default
 * SimpleOnGestureListener behaviour. Mode 0 returns true from onDown so the detector keeps
 * delivering the scrolls that follow.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.OverScroller
import com.dorsaza.tanuki.ui.view.touchview.TouchImageView

class TouchGestureListener(
    target: Any,
    val mode: Int
) : GestureDetector.SimpleOnGestureListener() {

    val target: Any

    init {
        this.target = target
    }


    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                var consumed = false
                val target = target as TouchImageView
                // Until the view is ready the tap is ignored and false is returned.
                if (target.isReady) {
                    if (target.doubleTapListener != null) {
                        consumed = target.doubleTapListener!!.onDoubleTap(e)
                    }
                    // The zoom animation runs only when no touch state is active, even if the
                    // external listener already consumed the tap.
                    if (target.touchState == TouchState.NONE) {
                        // Zoom goes to maxScale unless it is already there, and then to the
                        // double-tap scale, or to minScale when that is 0. For example, with max
                        // 3, current 3, double-tap 0 and min 1, the target is 1.
                        var targetZoom =
                            if (target.getDoubleTapScale() == 0f) target.minScale else target.getDoubleTapScale()
                        if (target.getCurrentZoom() != target.maxScale) {
                            targetZoom = target.maxScale
                        }
                        target.postOnAnimation(
                            DoubleTapAnimation(
                                target,
                                targetZoom,
                                e.x,
                                e.y,
                                false
                            )
                        )
                        consumed = true
                    }
                }
                return consumed
            }

            else -> {
                return super.onDoubleTap(e)
            }
        }
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val target = target as TouchImageView
                return if (target.doubleTapListener != null) {
                    target.doubleTapListener!!.onDoubleTapEvent(e)
                } else {
                    false
                }
            }

            else -> {
                return super.onDoubleTapEvent(e)
            }

        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                return true
            }

            else -> {
                return super.onDown(e)
            }

        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (mode) {
            1 -> {
                val target = target as TouchImageView
                // A running fling is stopped first: its view's touch state is reset and its
                // scroller is force-finished, so the new fling does not run alongside it.
                val flingRunner = target.flingRunner
                if (flingRunner != null) {
                    TouchImageView.setTouchState(flingRunner.view as TouchImageView, TouchState.NONE)
                    ((flingRunner.scroller as CompatScroller).overScroller as OverScroller).forceFinished(true)
                }
                val runner = FlingRunner(target, velocityX.toInt(), velocityY.toInt())
                target.postOnAnimation(runner)
                target.flingRunner = runner
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            2 -> {
                val target = target as ScrollController
                target.offset = 0
                // Flings from the origin with inverted vertical velocity and practically unbounded
                // y limits, while offset is zeroed along with it.
                target.scroller.fling(0, 0, 0, (-velocityY).toInt(), 0, 0, -Int.MAX_VALUE, Int.MAX_VALUE)
                // Queued messages 0 and 1 are dropped before a fresh 0 is sent, so older ones
                // cannot run after this fling.
                target.handler.apply {
                    removeMessages(0)
                    removeMessages(1)
                    sendEmptyMessage(0)
                }
                return true
            }

            else -> {
                return super.onFling(e1, e2, velocityX, velocityY)
            }

        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            1 -> {
                val target = target as TouchImageView
                target.performLongClick()
            }

            else -> {
                super.onLongPress(e)
            }
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        when (mode) {
            0 -> {
                val target = target as PathView
                // Only the first child is dragged; with no child or no start event, the scroll is
                // not consumed.
                val view = if (target.childCount > 0) target.getChildAt(0) else null
                return if (view != null && e1 != null) {
                    val dir = Math.signum(distanceX).toInt()

                    // The drag is taken over if the child is already offset, if the move is not
                    // clearly horizontal (|dx| ≤ 2|dy|), or if no view under the touch can scroll
                    // in dir. With dx 30 and dy 10, 30 > 20, so it is taken only when the child is
                    // offset or nothing below can scroll.
                    val handle = view.translationX != 0f ||
                            ((Math.abs(distanceX) <= Math.abs(distanceY) * 2) || !canScrollRecursively(
                                view, e1.x, e1.y, dir
                            ))

                    if (handle) {
                        // Clamped to ±width: with width 400, translation 380 and distanceX -50 the
                        // result is 430, clamped to 400; the scroll counts as consumed only while
                        // the offset is non-zero.
                        view.translationX = clamp(
                            view.translationX - distanceX, -view.width.toFloat(),
                            view.width.toFloat()
                        )
                        view.translationX != 0f
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            2 -> {
                return true
            }

            else -> {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val target = target as TouchImageView
                // An external listener takes the single tap entirely; otherwise it becomes a
                // click.
                if (target.doubleTapListener != null) {
                    return target.doubleTapListener!!.onSingleTapConfirmed(e)
                }
                return target.performClick()
            }

            2 -> {
                val target = target as ScrollController
                // Velocity is the signed distance from the vertical centre: with height 800, a tap
                // at y 100 gives -300 and a tap at y 700 gives 300.
                val mid = target.view.height / 2
                var velocity = 0
                if (e.y < mid) {
                    velocity = (-(mid - e.y)).toInt()
                } else {
                    velocity = (e.y - mid).toInt()
                }
                target.animateScroll(velocity, 200)
                return true
            }

            else -> {
                return super.onSingleTapConfirmed(e)
            }
        }
    }

    companion object {

        @JvmStatic
        fun canScrollRecursively(gearView: View, x: Float, y: Float, dir: Int): Boolean {
            if (gearView is ViewGroup) {
                for (i in gearView.childCount - 1 downTo 0) {
                    val child = gearView.getChildAt(i)
                    if (x >= child.left && x < child.right && y >= child.top && y < child.bottom) {
                        if (canScrollRecursively(
                                child, x - child.left, y - child
                                    .top, dir
                            )
                        ) {
                            return true
                        }
                    }
                }
            }
            return gearView.canScrollHorizontally(dir)
        }
    }
}
