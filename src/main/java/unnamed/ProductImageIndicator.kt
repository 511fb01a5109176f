package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Who hears an indicator's position (nothing in the app sets one). */
interface IndicatorListener

/**
 * A row of dots, one an item ([getItemCount]), the current one ([getCurrentPosition]) dark; it is
 * drawn again at each invalidate.
 */
abstract class ProductImageIndicator(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    View(ctx, attrs, defStyleAttr, defStyleRes) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    abstract fun getCurrentPosition(): Int

    abstract fun getItemCount(): Int

    override fun onDraw(canvas: Canvas) {
        val count = getItemCount()
        if (count == 0) return
        val current = getCurrentPosition()
        val radius = height / 4f
        val step = radius * 4
        var x = (width - step * (count - 1)) / 2
        for (i in 0 until count) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
