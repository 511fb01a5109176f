/*
 * Implements a Drawable that either fills a static radial-gradient rectangle (mode 0, the
 * four-argument constructor) or draws a tilted, animated shimmer band (mode 1, the no-argument
 * constructor). Both modes share the same fields, each holding a different type per mode, so every
 * method checks mode before casting them. In shimmer mode onBoundsChange records the size,
 * rebuilds the shader through updateShader and tries to start the animator; draw then turns the
 * animator's fraction into a rotation and slide of the shader's local matrix. In radial mode
 * onBoundsChange builds the shader from the stored radius, centers and colors, and draw just fills
 * the stored RectF.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class ShimmerDrawable : Drawable {
    // 0 draws a radial gradient rect, any other value draws the shimmer.
    val mode: Int
    /**
     * Radius in mode 0; in mode 1 a DrawableListener created with this drawable.
     */
    val radiusOrListener: Any
    val paint: Paint
    /**
     * Gradient center X in mode 0; in mode 1 a Rect of the current size at origin 0,0, set in
     * onBoundsChange.
     */
    val centerXOrRect: Any
    /**
     * Gradient center Y in mode 0; in mode 1 the Matrix reused on every draw.
     */
    val centerYOrMatrix: Any
    /**
     * Color array in mode 0; in mode 1 a ValueAnimator or null, and draw uses fraction 0 while it
     * is null.
     */
    var colorsOrAnimator: Any? = null
    /**
     * Bounds RectF in mode 0; in mode 1 GradientParams or null, and while null nothing is drawn
     * and updateShader does nothing.
     */
    var rectOrParams: Any? = null

    constructor() : super() {
        mode = 1
        radiusOrListener = DrawableListener(this, 2)
        paint = Paint()
        centerXOrRect = Rect()
        centerYOrMatrix = Matrix()
        paint.isAntiAlias = true
    }

    constructor(radius: GradientRadius, centerX: GradientCenter, centerY: GradientCenter, colors: IntArray) : super() {
        mode = 0
        radiusOrListener = radius
        centerXOrRect = centerX
        centerYOrMatrix = centerY
        colorsOrAnimator = colors
        paint = Paint()
        rectOrParams = RectF()
    }

    private fun applyAlpha(alpha: Int) {}

    private fun applyColorFilter(colorFilter: ColorFilter?) {}

    private fun applyShimmerColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Starts the animator when it is idle, the params allow it and a callback is attached.
     */
    fun startAnimationIfReady() {
        // The isStarted check keeps a running animator from restarting on each bounds change.
        val animator = colorsOrAnimator as ValueAnimator?
        if (animator != null && !animator.isStarted()) {
            val shapeValue = rectOrParams as GradientParams?
            if (shapeValue != null && shapeValue.autoStart && callback != null) {
                (colorsOrAnimator as ValueAnimator).start()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // The mode 0 shader was already sized in onBoundsChange, so draw only fills the rectangle.
        if (mode == 0) {
            canvas.drawRect(rectOrParams as RectF, paint)
            return
        }
        val params = rectOrParams as GradientParams?
        if (params != null) {
            // No shader exists until updateShader has run with non-zero bounds and params, so
            // nothing is drawn before that.
            if (paint.getShader() != null) {
                val tanOfTiltAngle: Float = Math.tan(Math.toRadians(params.tilt.toDouble())).toFloat()
                val rect = centerXOrRect as Rect
                val height: Float = rect.height().toFloat()
                // The travel spans add the extra reach a tilted band needs: width 100, height 50
                // and tilt 20 give tan about 0.364, so width (vertical travel) is 100*0.364+50 =
                // 86.4 and height2 (horizontal travel) is 50*0.364+100 = 118.2.
                val width: Float = rect.width().toFloat() * tanOfTiltAngle + height
                val width2: Float = rect.width().toFloat()
                val height2: Float = rect.height() * tanOfTiltAngle + width2
                val animator = colorsOrAnimator as ValueAnimator?
                val progress: Float = if (animator != null) animator.getAnimatedFraction() else 0f
                var translateX = 0f
                var translateY = 0f
                // Direction picks the axis: 1 and 3 move along Y by plus or minus width, 2 and any
                // other value along X by plus or minus height2, and each pair runs in opposite
                // order.
                when (params.direction) {
                    1 -> {
                        translateY = Numbers.lerp(width, -width, progress, -width)
                    }

                    3 -> {
                        translateY = Numbers.lerp(-width, width, progress, width)
                    }

                    2 -> {
                        translateX = Numbers.lerp(-height2, height2, progress, height2)
                    }

                    else -> {
                        translateX = Numbers.lerp(height2, -height2, progress, -height2)
                    }
                }
                val matrix = centerYOrMatrix as Matrix
                matrix.reset()
                // The rotation turns about the rect center and postTranslate is applied after it,
                // so the slide runs along the screen axes while the gradient stays tilted.
                matrix.setRotate(
                    params.tilt.toFloat(),
                    rect.width().toFloat() / 2,
                    rect.height().toFloat() / 2
                )
                matrix.postTranslate(translateX, translateY)
                paint.getShader().setLocalMatrix(matrix)
                canvas.drawRect(rect, paint)
            }
        }
    }

    override fun setAlpha(value: Int) {
        // Only mode 0 applies alpha; the shimmer ignores it.
        if (mode == 0) {
            paint.setAlpha(value)
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        if (mode == 0) {
            // These are PixelFormat.TRANSLUCENT (-3) and OPAQUE (-1): radial mode always reports
            // translucent, and the shimmer reports opaque unless its params mark the base or
            // highlight color translucent, which includes the case of null params.
            return -3
        }
        val gradientParams = rectOrParams as GradientParams?
        return if (gradientParams != null && (gradientParams.baseTranslucent || gradientParams.highlightTranslucent)) -3 else -1
    }

    // Creates a shader with the bounds of the view each time the layout is changed.
    public override fun onBoundsChange(rect: Rect) {
        if (mode == 0) {
            // The new width and height go to RadialShaderFactory, and the bounds are copied into
            // the RectF that draw fills.
            super.onBoundsChange(rect)
            paint.setShader(
                RadialShaderFactory.createShader(
                    radiusOrListener as GradientRadius,
                    centerXOrRect as GradientCenter,
                    centerYOrMatrix as GradientCenter,
                    colorsOrAnimator as IntArray,
                    rect.width(),
                    rect.height()
                )
            )
            (rectOrParams as RectF).set(rect)
            return
        }
        super.onBoundsChange(rect)
        val width = rect.width()
        val height = rect.height()
        (centerXOrRect as Rect).set(0, 0, width, height)
        updateShader()
        // The animator still starts only if params allow auto start and a callback is attached.
        startAnimationIfReady()
    }

    fun updateShader() {
        val bounds: Rect = getBounds()
        val boundsWidth: Int = bounds.width()
        val boundsHeight: Int = bounds.height()
        // Zero-sized bounds would give a zero-sized gradient, so the earlier shader is kept.
        if (boundsWidth == 0 || boundsHeight == 0) {
            return
        }
        val params = rectOrParams as GradientParams? ?: return
        // A positive fixed size wins; otherwise the ratio scales the bounds, e.g. a widthRatio of
        // 0.5 on 300 px rounds to 150.
        val gradientWidth =
            if (params.fixedWidth > 0) params.fixedWidth else Math.round(params.widthRatio * boundsWidth.toFloat())
        val gradientHeight =
            if (params.fixedHeight > 0) params.fixedHeight else Math.round(params.heightRatio * boundsHeight.toFloat())
        val shader: Shader
        // Shape 1 gives a radial gradient centered in the gradient box with radius
        // max(w,h)/sqrt(2), e.g. 150x100 gives about 106; any other shape is linear.
        if (params.shape == 1) {
            shader = RadialGradient(
                (gradientWidth.toFloat() / 2).toFloat(),
                (gradientHeight.toFloat() / 2).toFloat(),
                (Math.max(
                    gradientWidth,
                    gradientHeight
                ) / Math.sqrt(2.0)).toFloat(),
                params.colors,
                params.positions,
                Shader.TileMode.CLAMP
            )
        } else {
            // The linear gradient runs along the travel axis, down the gradient height for
            // directions 1 and 3 and across its width otherwise; CLAMP repeats the edge colors
            // beyond it.
            val isVertical = params.direction == 1 || params.direction == 3
            val endX: Float = if (isVertical) 0f else gradientWidth.toFloat()
            val endY: Float = if (isVertical) gradientHeight.toFloat() else 0f
            shader = LinearGradient(
                0.0f,
                0.0f,
                endX,
                endY,
                params.colors,
                params.positions,
                Shader.TileMode.CLAMP
            )
        }
        paint.setShader(shader)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
