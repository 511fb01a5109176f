/*
 * Gathers drawing helpers and the DrawScope interface they target, with points and sizes passed as
 * Longs that pack two floats into the upper and lower 32 bits. The Defaults helpers read a bit
 * mask in which each set bit replaces one argument with a fixed default, then forward to a
 * DrawScope or EventEmitter call. drawLineSimple instead reconfigures the emitter's shared stroke
 * paint in place and draws straight onto its canvas.
 */
package unnamed

import android.graphics.Paint

/**
 * Draws a line from [start] to [end] with the stroke paint of [scope].
 * Bit 0x40 of [mask] replaces [alpha] with 1.
 */
fun drawLineSimple(
    scope: EventEmitter,
    brush: BrushSpec?,
    start: Long,
    end: Long,
    strokeWidth: Float,
    alpha: Float,
    mask: Int
) {
    // Bit 0x40 forces full opacity, so mask 0x40 with alpha 0.5 draws at 1.0.
    val lineAlpha = if ((mask and 0x40) != 0) 1.0f else alpha
    val canvasScope = scope.canvasScope
    val handle = canvasScope.drawParams.canvas
    val strokePaint = canvasScope.strokePaint
    // A brush writes its own color and alpha into the paint for the canvas size; without one, only
    // the paint's alpha is brought in line.
    if (brush != null) {
        brush.applyTo(lineAlpha, canvasScope.size, strokePaint)
    } else {
        val painter = strokePaint as IndicatorPainter
        // Android stores alpha as an int from 0 to 255, so it is scaled first; 128 gives about
        // 0.502, which differs from 0.5 and triggers a set.
        if ((painter.internalPaint as Paint).alpha / 255.0f != lineAlpha) {
            painter.setAlpha2(lineAlpha)
        }
    }
    val painter = strokePaint as IndicatorPainter
    if (painter.itemScales != null) {
        painter.setColorFilter2(null)
    }
    // Because the paint is shared between draws, blend mode, width, miter, cap, join and bitmap
    // filtering are forced to fixed values on every call, and each is checked first to skip
    // redundant setters.
    if (!BlendModeId.equalsValue(painter.count, 3)) {
        painter.setBlendMode(3)
    }
    val androidPaint = painter.internalPaint as Paint
    if (androidPaint.strokeWidth != strokeWidth) {
        painter.setStrokeWidth2(strokeWidth)
    }
    if (androidPaint.strokeMiter != 4.0f) {
        (painter.internalPaint as Paint).strokeMiter = 4.0f
    }
    if (!StrokeCapId.equalsValue(painter.getStrokeCapValue(), 0)) {
        painter.setStrokeCap2(0)
    }
    if (!StrokeJoinId.equalsValue(painter.getStrokeJoinValue(), 0)) {
        painter.setStrokeJoin2(0)
    }
    if (null != null) {
        (painter.internalPaint as Paint).pathEffect = null
    }
    if (!FilterQualityId.equalsValue(if (androidPaint.isFilterBitmap) 1 else 0, 1)) {
        painter.setFilterBitmap2(1)
    }
    handle.drawLine(start, end, strokePaint)
}

/**
 * Size and center are recomputed from drawContext.currentSize() on every read, so they follow the
 * current draw size instead of a cached one.
 */
interface DrawScope : Density {

    val drawContext: ComponentHolder

    val size: Long
        get() = drawContext.currentSize()

    val center: Long
        get() = ViewModelCreator.centerOf(drawContext.currentSize())

    val layoutDirection: LayoutDirection

    fun drawImage(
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
    )

    fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    )

    fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    )

    fun drawLineStyled(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        alpha: Float,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    )

    fun drawPath(
        path: BorderPath,
        color: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    )

    fun drawBrushPath(
        path: BorderPath,
        brush: BrushSpec?,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    )

    fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterValue?,
        blendMode: Int
    )
}

/** Subtracts two packed float pairs component by component. */
fun subtractOffsets(a: Long, b: Long): Long {
    // Unpacks each Long into its upper and lower float bit patterns with a shift and a mask.
    val upperA = (a shr 32).toInt()
    val lowerA = (a and 0xFFFFFFFFL).toInt()
    val upperB = (b shr 32).toInt()
    val lowerB = (b and 0xFFFFFFFFL).toInt()
    val left = Float.fromBits(upperA) - Float.fromBits(upperB)
    val right = Float.fromBits(lowerA) - Float.fromBits(lowerB)
    val upper = left.toRawBits().toLong()
    // The mask is needed because toLong sign-extends: a negative float has its top bit set, which
    // would fill the upper half with ones in the OR below.
    val lower = right.toRawBits().toLong() and 0xFFFFFFFFL
    // Example: a = (10f, 5f) and b = (3f, 1f) give the packed pair (7f, 4f).
    return upper shl 32 or lower
}

fun drawBrushPathDefaults(
    scope: DrawScope,
    path: BorderPath,
    brush: BrushSpec?,
    alpha: Float,
    style: StrokeStyle,
    mask: Int
) {
    // Bit 4 forces alpha 1, bit 8 swaps style for FillStyle, and bit 0x20 picks blend mode 3 over
    // 0; the color filter is always null.
    scope.drawBrushPath(
        path,
        brush,
        if ((mask and 4) != 0) 1.0f else alpha,
        if ((mask and 8) != 0) FillStyle else style,
        null,
        if ((mask and 0x20) != 0) 3 else 0
    )
}

fun drawImageDefaults(
    scope: DrawScope,
    image: BitmapHolder,
    srcOffset: Long,
    srcSize: Long,
    dstSize: Long,
    alpha: Float,
    colorFilter: ColorFilterValue?,
    filterQuality: Int,
    mask: Int
) {
    // Bit 2 zeroes srcOffset, 0x10 sizes the destination to srcSize, 0x20 forces alpha 1 and 0x200
    // forces filter quality 1; the destination offset is always 0L.
    scope.drawImage(
        image,
        if ((mask and 2) != 0) 0L else srcOffset,
        srcSize,
        0L,
        if ((mask and 0x10) != 0) srcSize else dstSize,
        if ((mask and 0x20) != 0) 1.0f else alpha,
        FillStyle,
        colorFilter,
        3,
        if ((mask and 0x200) != 0) 1 else filterQuality
    )
}

fun EventEmitter.drawImageSimple(
    image: BitmapHolder,
    paintFactory: PaintFactory
) {
    val style = FillStyle
    val scope = canvasScope
    scope.drawParams.canvas.drawImage(
        image,
        0L,
        scope.configurePaint(null, style, 1.0f, paintFactory, 3, 1)
    )
}

fun drawRectDefaults(
    scope: DrawScope,
    color: Long,
    size: Long,
    alpha: Float,
    mask: Int
) {
    // Bit 4 uses the whole scope size, because subtracting 0L (two zero floats) leaves it
    // unchanged.
    scope.drawRect(
        color,
        0L,
        if ((mask and 4) != 0) subtractOffsets(scope.size, 0L) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        FillStyle,
        null,
        if ((mask and 0x40) != 0) 3 else 0
    )
}

fun EventEmitter.drawBrushRoundRectDefaults(
    brush: SolidBrush,
    topLeft: Long,
    size: Long,
    cornerRadius: Long,
    style: DrawStyle,
    mask: Int
) {
    // Bit 2 moves the origin to 0L, and bit 4 then sizes the shape from that origin to the scope's
    // far corner: scope (100, 80) with start (10, 20) gives (90, 60).
    val start = if ((mask and 2) != 0) 0L else topLeft
    drawBrushRoundRect(
        brush,
        start,
        if ((mask and 4) != 0) subtractOffsets(canvasScope.size, start) else size,
        cornerRadius,
        1.0f,
        if ((mask and 0x20) != 0) FillStyle else style,
        null,
        3
    )
}

fun EventEmitter.drawBrushRectDefaults(
    brush: BrushSpec?,
    topLeft: Long,
    size: Long,
    alpha: Float,
    style: DrawStyle,
    mask: Int
) {
    // Same origin and size rules as the rounded variant, with bit 8 forcing alpha 1 and bit 0x10
    // forcing FillStyle.
    val start = if ((mask and 2) != 0) 0L else topLeft
    drawBrushRect(
        brush,
        start,
        if ((mask and 4) != 0) subtractOffsets(canvasScope.size, start) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        if ((mask and 0x10) != 0) FillStyle else style,
        null,
        3
    )
}
