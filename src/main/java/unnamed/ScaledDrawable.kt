/*
 * Wraps a drawable and draws it scaled uniformly by one factor, forwarding alpha, color filter,
 * opacity and animation to the child. Bounds are divided by the scale before they reach the child,
 * and the canvas is multiplied by it when drawing, so the child fills the wrapper's bounds. With
 * scale 2, bounds 0,0,100,50 give child bounds 0,0,50,25, drawn back out at 100 by 50.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

public class ScaledDrawable(
    public val child: Drawable,
    scale: Float
) : Drawable(), Animatable {
    public val scaleX: Float = scale
    public val scaleY: Float = scale

    public override fun draw(canvas: Canvas) {
        // Restoring to the saved count undoes the scale even if the child throws, so later drawing
        // on this canvas is unaffected.
        val save = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        child.setBounds(
            (bounds.left / scaleX).roundToInt(),
            (bounds.top / scaleY).roundToInt(),
            (bounds.right / scaleX).roundToInt(),
            (bounds.bottom / scaleY).roundToInt()
        )
    }

    public override fun getIntrinsicHeight(): Int {
        // -1 means no intrinsic size and is passed through unscaled. Otherwise a child height of
        // 30 at scale 1.5 gives 45.
        if (child.intrinsicHeight == -1) {
            return -1
        }
        return (child.intrinsicHeight * scaleY).roundToInt()
    }

    public override fun getIntrinsicWidth(): Int {
        if (child.intrinsicWidth == -1) {
            return -1
        }
        return (child.intrinsicWidth * scaleX).roundToInt()
    }

    public override fun getOpacity(): Int = child.opacity

    /**
     * A child that is not Animatable reports not running, and start and stop do nothing for it.
     */
    public override fun isRunning(): Boolean = child is Animatable && child.isRunning

    public override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    public override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    public override fun start() {
        if (child is Animatable) {
            child.start()
        }
    }

    public override fun stop() {
        if (child is Animatable) {
            child.stop()
        }
    }
}
