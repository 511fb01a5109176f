package com.dorsaza.tanuki.ui.promo.special.wheel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import unnamed.WheelCallback

/**
 * The prize wheel of WheelFragment: [sectors] coloured sectors; [spin] turns it so that the sector
 * the backend drew stops under the pointer at the top, telling the listener as it starts and ends.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var sectors = 8
        set(value) {
            field = value.coerceAtLeast(1)
            invalidate()
        }

    private var listener: WheelCallback? = null
    private var animator: Animator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colors = intArrayOf(Color.rgb(229, 57, 53), Color.rgb(251, 192, 45), Color.rgb(67, 160, 71), Color.rgb(30, 136, 229))

    fun setListener(listener: WheelCallback) {
        this.listener = listener
    }

    /** Spins to [sector] while the wheel is shown (not once its sheet is closed); [key] is handed to the listener before the spin ends. */
    fun spin(sector: Int, key: Int) {
        if (!isAttachedToWindow) return
        val sweep = 360f / sectors
        val target = 5 * 360f + (360f - (sector % sectors) * sweep - sweep / 2)
        listener?.onStartEmit()
        listener?.onKeyHouseReceived(key)
        animator = ObjectAnimator.ofFloat(this, ROTATION, rotation % 360f, target).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onFinishEmit()
                }
            })
            start()
        }
    }

    /** A wheel that leaves the screen (its sheet closed mid-spin) stops, and tells no one of the spin's end. */
    override fun onDetachedFromWindow() {
        animator?.removeAllListeners()
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        val rect = RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        val sweep = 360f / sectors
        for (i in 0 until sectors) {
            paint.color = colors[i % colors.size]
            canvas.drawArc(rect, -90f + i * sweep, sweep, true, paint)
        }
    }
}
