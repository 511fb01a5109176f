/*
 * Drawable that fills a rounded rectangle of the configured size and, when both a stroke colour
 * and a stroke width are given, outlines it. The bounds are set once in init, from params.width
 * and params.height rounded outward. Each draw resets the shared rect from the current bounds:
 * first inset by fillInset for the fill, then by half the stroke width for the outline. Because of
 * that reset, insets never accumulate.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Alpha and color filters are ignored, and the drawable always reports itself as translucent.
 */
@Suppress("DEPRECATION")
class RoundedRectDrawable(val params: ConfigDelegate) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = params.fillColor
    }
    private val strokePaint: Paint?
    private val strokeHalfWidth: Float
    /**
     * One pixel when a stroke is present, zero otherwise.
     */
    private val fillInset: Float

    private val radiusX: Float
    private val radiusY: Float
    /**
     * Declared before the init block, so it already holds the configured size when init rounds it
     * into bounds.
     */
    private val rect = RectF(0f, 0f, params.width, params.height)

    /**
     * Rebuilds rect from getBounds() on every call, so repeated draws do not keep shrinking it.
     */
    fun insetBounds(inset: Float) {
        val current = getBounds()
        rect.set(
            current.left + inset,
            current.top + inset,
            current.right - inset,
            current.bottom - inset
        )
    }

    init {
        val strokeColor = params.strokeColor
        val strokeWidth = params.strokeWidth
        if (strokeColor != null && strokeWidth != null) {
            strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = strokeColor
                this.strokeWidth = strokeWidth
            }

            strokeHalfWidth = strokeWidth / 2
            fillInset = 1f
        } else {
            strokePaint = null
            strokeHalfWidth = 0f
            fillInset = 0f
        }

        // a radius reaching half of a side is reduced by half the stroke width
        radiusX = params.cornerRadius - if (params.cornerRadius >= params.height / 2) strokeHalfWidth else 0f
        radiusY = params.cornerRadius - if (params.cornerRadius >= params.width / 2) strokeHalfWidth else 0f

        val roundedBounds = Rect()
        rect.roundOut(roundedBounds)
        setBounds(roundedBounds)
    }

    override fun draw(canvas: Canvas) {
        insetBounds(fillInset)
        canvas.drawRoundRect(rect, radiusX, radiusY, fillPaint)

        strokePaint?.run {
            // Insetting by half the stroke width keeps the stroke, which is centred on the rect
            // edge, inside the bounds.
            insetBounds(strokeHalfWidth)
            // The outline uses the unadjusted corner radius, unlike the fill.
            val radius = params.cornerRadius
            canvas.drawRoundRect(rect, radius, radius, this)
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The float size is truncated, so a width of 10.7 reports 10.
     */
    override fun getIntrinsicWidth(): Int = params.width.toInt()

    override fun getIntrinsicHeight(): Int = params.height.toInt()
}
