/*
 * Adapts the CanvasHandle drawing interface to an Android Canvas by forwarding each call to the
 * canvas field. Points arrive packed in a Long, with x in the high 32 bits and y in the low 32;
 * most methods read the halves as Float bits, but drawImageRect reads them as Ints. Every paint
 * comes from casting the PaintSource to IndicatorPainter. save, saveLayer and restore map straight
 * onto the canvas state stack, so callers must balance them.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region

class CanvasDrawer : CanvasHandle {
    /**
     * Every call draws into whatever canvas this holds, so it has to be assigned the real target
     * before drawing.
     */
    var canvas: Canvas = AndroidCanvasAccess.placeholderCanvas
    /**
     * Both rects are created together on the first drawImageRect and reused on every later call,
     * so dstRect is non-null whenever srcRect is.
     */
    var srcRect: Rect? = null
    var dstRect: Rect? = null

    override fun drawLine(
        start: Long,
        end: Long,
        paintSource: PaintSource
    ) {
        // The halves are Float bit patterns, so 0x3F80000040000000 decodes to x 1.0 and y 2.0.
        val startX = Float.fromBits((start shr 32).toInt())
        val startY = Float.fromBits((start and 0xFFFFFFFFL).toInt())
        val endX = Float.fromBits((end shr 32).toInt())
        val endY = Float.fromBits((end and 0xFFFFFFFFL).toInt())
        // Only an IndicatorPainter whose paint is an Android Paint works here; any other
        // PaintSource throws ClassCastException.
        canvas.drawLine(startX, startY, endX, endY, (paintSource as IndicatorPainter).paint as Paint)
    }

    override fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        rx: Float,
        ry: Float,
        paintSource: PaintSource
    ) {
        canvas.drawRoundRect(left, top, right, bottom, rx, ry, (paintSource as IndicatorPainter).paint as Paint)
    }

    override fun scale(
        sx: Float,
        sy: Float
    ) {
        canvas.scale(sx, sy)
    }

    override fun drawPath(
        path: BorderPath,
        paintSource: PaintSource
    ) {
        if (path !is BorderPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        canvas.drawPath(path.path, (paintSource as IndicatorPainter).paint as Paint)
    }

    override fun drawImageRect(
        image: BitmapHolder,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paintSource: PaintSource
    ) {
        val src = srcRect ?: Rect().also {
            srcRect = it
            dstRect = Rect()
        }
        val dst = dstRect!!
        canvas.drawBitmap(
            BitmapConversions.toBitmap(image),
            src.apply {
                // Here the halves are plain Ints, and left and top are set before right and bottom
                // read them: offset (10,20) with size (30,40) gives the rect 10,20,40,60.
                left = (srcOffset shr 32).toInt()
                top = (srcOffset and 0xFFFFFFFFL).toInt()
                right = left + (srcSize shr 32).toInt()
                bottom = top + (srcSize and 0xFFFFFFFFL).toInt()
            },
            dst.apply {
                left = (dstOffset shr 32).toInt()
                top = (dstOffset and 0xFFFFFFFFL).toInt()
                right = left + (dstSize shr 32).toInt()
                bottom = top + (dstSize and 0xFFFFFFFFL).toInt()
            },
            (paintSource as IndicatorPainter).paint as Paint
        )
    }

    override fun clipPath(
        path: BorderPath,
        op: Int
    ) {
        if (path !is BorderPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        // Op 0 removes the path from the clip, and every other value intersects the clip with it.
        val op2 = if (op == 0) Region.Op.DIFFERENCE else Region.Op.INTERSECT
        canvas.clipPath(path.path, op2)
    }

    override fun save() {
        canvas.save()
    }

    override fun disableLayer() {
        CanvasLayerUtils.setLayerEnabled(canvas, false)
    }

    override fun concat(matrix: FloatArray) {
        // An identity matrix is skipped, so no Matrix is allocated for a transform that would
        // change nothing.
        if (!ComposeHelpers.isIdentity(matrix)) {
            val m = Matrix()
            MatrixConversions.setFrom(m, matrix)
            canvas.concat(m)
        }
    }

    override fun saveLayer(
        bounds: CursorRect,
        paintSource: PaintSource
    ) {
        val paint = (paintSource as IndicatorPainter).paint as Paint
        // The paint's alpha and blending apply when the matching restore composites this offscreen
        // layer back.
        canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, paint, 31)
    }

    override fun drawImage(
        image: BitmapHolder,
        offset: Long,
        paintSource: PaintSource
    ) {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits((offset and 0xFFFFFFFFL).toInt())
        canvas.drawBitmap(BitmapConversions.toBitmap(image), x, y, (paintSource as IndicatorPainter).paint as Paint)
    }

    override fun clipRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        op: Int
    ) {
        val op2 = if (op == 0) Region.Op.DIFFERENCE else Region.Op.INTERSECT
        canvas.clipRect(left, top, right, bottom, op2)
    }

    override fun translate(
        x: Float,
        y: Float
    ) {
        canvas.translate(x, y)
    }

    override fun rotate() {
        // The angle is fixed at 45 degrees about the current origin.
        canvas.rotate(45f)
    }

    override fun restore() {
        canvas.restore()
    }

    override fun drawCircle(
        radius: Float,
        center: Long,
        paintSource: PaintSource
    ) {
        val cx = Float.fromBits((center shr 32).toInt())
        val cy = Float.fromBits((center and 0xFFFFFFFFL).toInt())
        canvas.drawCircle(cx, cy, radius, (paintSource as IndicatorPainter).paint as Paint)
    }

    override fun drawRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        paintSource: PaintSource
    ) {
        canvas.drawRect(left, top, right, bottom, (paintSource as IndicatorPainter).paint as Paint)
    }

    override fun enableLayer() {
        CanvasLayerUtils.setLayerEnabled(canvas, true)
    }
}
