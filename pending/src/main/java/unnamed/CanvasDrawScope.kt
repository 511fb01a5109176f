/*
 * Implements DrawScope by turning each draw request into a call on the canvas held in drawParams,
 * paired with one of two cached paint objects. Fill styles use fillPaint and stroke styles use
 * strokePaint. Both are created on first use and then reused, so every draw call changes the same
 * two instances. getPaintForStyle picks the paint and applies stroke geometry. configurePaint
 * (solid color) or createBrushPaint (brush or default color) then sets the color filter, blend
 * mode and bitmap filtering. Each setter runs only when the paint's current value differs, so
 * repeated draws with the same settings leave the paint untouched.
 */
package unnamed

import java.lang.Float.intBitsToFloat

internal class CanvasDrawScope : DrawScope {

    /**
     * Created lazily by getStrokePaint with style 1 and shared by drawLineStyled and every
     * StrokeStyle draw; its settings carry over from the previous stroke draw until they are
     * overwritten.
     */
    private var strokePaint: IndicatorPainter? = null
    /**
     * Created lazily in getPaintForStyle with style 0 and used for FillStyle draws.
     */
    private var fillPaint: IndicatorPainter? = null

    /**
     * Starts with the default scale, left-to-right layout and EmptyCanvas; density, fontScale,
     * layoutDirection and every draw call read from it.
     */
    private val drawParams = skip(
        density = CommonUtils3.DEFAULT_SCALE,
        layoutDirection = LayoutDirection.Ltr,
        canvas = EmptyCanvas )

    override val drawContext = ComponentHolder(this)

    override val density: Float
        get() = drawParams.density.density
    override val fontScale: Float
        get() = drawParams.density.fontScale
    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    /**
     * Returns the cached stroke paint, creating it on the first call; later calls return the same
     * instance with whatever settings the last caller left on it.
     */
    private fun getStrokePaint(): PaintSource {
        var p = strokePaint
        if (p == null) {
            p = Delays.createPaint()
            p.setStyle2(1)
            strokePaint = p
        }
        return p
    }

    override fun drawImage(
        image: BitmapHolder,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterValue?,
        blendMode: Int,
        filterQuality: Int
    ) {
        // Passing a null brush makes createBrushPaint reset the paint to the default color at the
        // given alpha, and the caller's filterQuality is applied instead of the fixed 1 used by
        // drawPainterWithBrush.
        drawParams.canvas.drawImageRect(
            image, srcOffset, srcSize, dstOffset, dstSize,
            createBrushPaint(null, style, alpha, colorFilter, blendMode, filterQuality)
        )
    }

    /**
     * Right and bottom are computed as left plus width and top plus height: topLeft (10, 20) with
     * size (30, 40) gives the rectangle 10, 20, 40, 60; cornerRadius supplies the x and y radii
     * from its high and low halves.
     */
    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    ) {
        // Each Long packs two floats: x in the high 32 bits, y in the low 32 bits.
        drawParams.canvas.drawRoundRect(
            intBitsToFloat((topLeft shr 32).toInt()),
            intBitsToFloat((topLeft and 0xffffffffL).toInt()),
            intBitsToFloat((topLeft shr 32).toInt()) + intBitsToFloat((size shr 32).toInt()),
            intBitsToFloat((topLeft and 0xffffffffL).toInt()) + intBitsToFloat((size and 0xffffffffL).toInt()),
            intBitsToFloat((cornerRadius shr 32).toInt()),
            intBitsToFloat((cornerRadius and 0xffffffffL).toInt()),
            configurePaint(color, style, alpha, colorFilter, blendMode),
        )
    }

    override fun drawCircle(
        color: Long,
        center: Long,
        radius: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    ) {
        drawParams.canvas.drawRect(
            intBitsToFloat((center shr 32).toInt()),
            intBitsToFloat((center and 0xffffffffL).toInt()),
            intBitsToFloat((center shr 32).toInt()) + intBitsToFloat((radius shr 32).toInt()),
            intBitsToFloat((center and 0xffffffffL).toInt()) + intBitsToFloat((radius and 0xffffffffL).toInt()),
            configurePaint(color, style, alpha, colorFilter, blendMode),
        )
    }

    override fun drawRoundRect(
        color: Long,
        cornerRadius: Float,
        topLeft: Long,
        strokeWidth: Float,
        style: DrawStyle,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    ) {
        drawParams.canvas.drawCircle(
            cornerRadius, topLeft,
            configurePaint(color, style, strokeWidth, colorFilter, blendMode))
    }

    /**
     * Configures the stroke paint directly rather than through getPaintForStyle, so it sets every
     * stroke field itself: the given width and cap, miter 4 and join 0, overwriting whatever an
     * earlier StrokeStyle draw left on the shared paint.
     */
    override fun drawLineStyled(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        alpha: Float,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    ) {
        val canvas = drawParams.canvas
        val paint = getStrokePaint()
        var value = color
        // Alpha multiplies the color's own alpha: a color at alpha 0.8 drawn with alpha 0.5 ends
        // up at 0.4, and at exactly 1 the color passes through unchanged.
        if (alpha != 1.0f) {
            value = ColorLong.withAlpha(value, ColorLong.alphaOf(value) * alpha)
        }
        val strokePainter = paint as IndicatorPainter
        if (!ColorLong.isSame(Color2.fromArgb(strokePainter.paint.color), value)) {
            strokePainter.setColor2(value)
        }
        // A shader left over from an earlier brush draw on this shared paint is cleared, so the
        // line uses the solid color.
        if (strokePainter.evaluator != null) {
            strokePainter.setShader2(null)
        }
        if (strokePainter.itemScales != colorFilter) {
            strokePainter.setColorFilter2(colorFilter)
        }
        if (!BlendModeUtils.isSame(strokePainter.count, blendMode)) {
            strokePainter.setBlendMode(blendMode)
        }
        val androidPaint = strokePainter.paint
        if (androidPaint.strokeWidth != strokeWidth) {
            strokePainter.setStrokeWidth2(strokeWidth)
        }
        if (androidPaint.strokeMiter != 4.0f) {
            strokePainter.paint.strokeMiter = 4.0f
        }
        if (!RelationTextFormatter.isSameCap(strokePainter.getStrokeCapValue(), cap)) {
            strokePainter.setStrokeCap2(cap)
        }
        if (!StrokeJoinUtils.isSame(strokePainter.getStrokeJoinValue(), 0)) {
            strokePainter.setStrokeJoin2(0)
        }
        if (null != null) {
            strokePainter.paint.pathEffect = null
        }
        if (!FilterQualityUtils.isSame(if (androidPaint.isFilterBitmap) 1 else 0, 1)) {
            strokePainter.setFilterBitmap2(1)
        }
        canvas.drawLine(
            start, end, paint
        )
    }

    override fun drawPainterAt(
        painter: PathShape,
        offset: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    ) {
        drawParams.canvas.drawPath(
            painter, configurePaint(
                offset,
                style,
                alpha,
                colorFilter,
                blendMode
            )
        )
    }

    /**
     * Prepares the paint for the given style for a solid-color draw: it scales the color's alpha,
     * clears any shader, then syncs the color filter, the blend mode and bitmap filtering, which
     * this method sets to 1.
     */
    private fun configurePaint(
        color: Long,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilterValue?,
        blendMode: Int): PaintSource {
        val paint = getPaintForStyle(style)
        var value = color
        if (alpha != 1.0f) {
            value = ColorLong.withAlpha(value, ColorLong.alphaOf(value) * alpha)
        }
        val painter = paint as IndicatorPainter
        if (!ColorLong.isSame(Color2.fromArgb(painter.paint.color), value)) {
            painter.setColor2(value)
        }

        if (painter.evaluator != null) {
            painter.setShader2(null)
        }
        if (painter.itemScales != colorFilter) {
            painter.setColorFilter2(colorFilter)
        }
        if (!BlendModeUtils.isSame(painter.count, blendMode)) {
            painter.setBlendMode(blendMode)
        }
        if (!FilterQualityUtils.isSame(if (painter.paint.isFilterBitmap) 1 else 0, 1)) {
            painter.setFilterBitmap2(1)
        }
        return paint
    }

    override fun drawPainterWithBrush(
        painter: PathShape,
        brush: BrushSpec?,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    ) {
        drawParams.canvas.drawPath(
            painter, createBrushPaint(brush, style, alpha, colorFilter, blendMode, 1)
        )
    }

    /**
     * With a brush, the brush's applyTo receives alpha, the scope's size and the paint; without
     * one, the shader is cleared and the paint gets ColorLong.DEFAULT_COLOR at the requested
     * alpha. Both paths then sync the color filter, blend mode and filter quality.
     */
    internal fun createBrushPaint(
        brush: BrushSpec?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilterValue?,
        blendMode: Int,
        filterQuality: Int): PaintSource {
        val paint = getPaintForStyle(style)

        if (brush != null) {
            brush.applyTo(alpha, size, paint)
        } else {
            val painter = paint as IndicatorPainter
            if (painter.evaluator != null) {
                painter.setShader2(null)
            }

            if (!ColorLong.isSame(Color2.fromArgb(painter.paint.color), ColorLong.DEFAULT_COLOR)) {
                painter.setColor2(ColorLong.DEFAULT_COLOR)
            }
            // Paint alpha is stored as 0 to 255, so it is divided by 255 before comparing: a
            // stored 128 gives about 0.502, which differs from a requested 0.5, so setAlpha2 runs.
            if (painter.paint.alpha / 255.0f != alpha) {
                painter.setAlpha2(alpha)
            }
        }
        val painter = paint as IndicatorPainter
        if (painter.itemScales != colorFilter) {
            painter.setColorFilter2(colorFilter)
        }
        if (!BlendModeUtils.isSame(painter.count, blendMode)) {
            painter.setBlendMode(blendMode)
        }
        // isFilterBitmap is mapped to 0 or 1 to compare with the request: a paint that filters (1)
        // asked for quality 0 gets setFilterBitmap2(0).
        if (!FilterQualityUtils.isSame(if (painter.paint.isFilterBitmap) 1 else 0, filterQuality)) {
            painter.setFilterBitmap2(filterQuality)
        }
        return paint
    }


    /**
     * FillStyle returns the lazily created fill paint; a StrokeStyle returns the shared stroke
     * paint after copying its width, cap, miter and join onto it, each only when it differs. The
     * same instance comes back on every call for a given kind of style.
     */
    private fun getPaintForStyle(drawStyle: DrawStyle): PaintSource = when (drawStyle) {
        FillStyle -> {
            fillPaint ?: (Delays.createPaint().also {
                it.setStyle2(0)
                fillPaint = it
            })
        }
        is StrokeStyle -> {
            val strokePaint = getStrokePaint()
            val boundStrokePaint = strokePaint as IndicatorPainter


            if (boundStrokePaint.paint.strokeWidth != drawStyle.width) {
                boundStrokePaint.setStrokeWidth2(drawStyle.width)
            }

            if (!RelationTextFormatter.isSameCap(boundStrokePaint.getStrokeCapValue(), drawStyle.cap)) {
                boundStrokePaint.setStrokeCap2(drawStyle.cap)
            }

            if (boundStrokePaint.paint.strokeMiter != drawStyle.miter) {
                boundStrokePaint.paint.strokeMiter = drawStyle.miter
            }

            if (!StrokeJoinUtils.isSame(boundStrokePaint.getStrokeJoinValue(), drawStyle.join)) {
                boundStrokePaint.setStrokeJoin2(drawStyle.join)
            }

            if (null != null) {
                boundStrokePaint.paint.pathEffect = null
            }
            strokePaint
        }
    }
}
