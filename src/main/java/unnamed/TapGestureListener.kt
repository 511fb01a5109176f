package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Анализатор жестов нажатия, поддерживающий как одиночное, так и двойное нажатие, но с возможностью отключения.
 *
 * @param suppressed Отключает все жесты безусловно.
 */
class TapGestureListener(val suppressed: Boolean) :
    GestureDetector.SimpleOnGestureListener() {

    var singleTapAction: (() -> Unit)? = null
    var doubleTapAction: (() -> Unit)? = null

    /**
     * Returning false when suppressed or when no action is set declines the gesture from its first
     * event.
     */
    override fun onDown(e: MotionEvent): Boolean = !suppressed && (
            doubleTapAction != null ||
            singleTapAction != null
    )

    override fun onDoubleTap(e: MotionEvent): Boolean  = doubleTapAction?.let {
        it()
        true
    } ?: false

    /**
     * Single taps wait for double-tap confirmation only when a double-tap action exists. Otherwise
     * onSingleTapUp fires the action immediately.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean = doubleTapAction?.let {
        singleTapAction?.let {
            it()
            true
        } ?: false
    } ?: false

    override fun onSingleTapUp(e: MotionEvent): Boolean = doubleTapAction?.let { false } ?: singleTapAction?.let {
        it()
        true
    } ?: false

}
