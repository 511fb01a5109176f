/*
 * Draws a vector path trimmed to a fraction of its length, first with startPath and startAlpha,
 * then with endPath, endAlpha and a cached StrokeStyle. fullPath is rebuilt from color only when
 * pathNeedsUpdate is set, and a change of trim values needs pathDirty for draw to recompute the
 * trim. While nothing is trimmed, trimmedPath is the same object as fullPath; otherwise it is a
 * separate path reused between updates.
 */
package unnamed

import android.graphics.Path
import android.graphics.PathMeasure

class TrimPathContent : VectorNode() {

    val fullPath: BorderPath = PathFactory.create()
    var trimmedPath: BorderPath = fullPath

    var startOffset = 0f
    var startAlpha = 1.0f
    var endAlpha = 1.0f

    var trimStart = 0f
    var trimEnd = 1f
    var trimOffset = 0f

    /**
     * Must hold a List whenever pathNeedsUpdate is set, or the cast in draw throws.
     */
    var color: Any = IconDefaults.emptyPath

    var pathNeedsUpdate = true

    var strokeMiter = 4f
    var strokeCap = 0
    var strokeJoin = 0

    var startPath: BrushSpec? = null
    var endPath: BrushSpec? = null

    var pathDirty = false
    var dashDirty = true
    var dashPathEffect: StrokeStyle? = null

    /**
     * Created on the first trimmed update only, since untrimmed paths skip measuring.
     */
    val measure: PathMeasurer by lazy(LazyThreadSafetyMode.NONE) { PathMeasurer(PathMeasure()) }

    override fun draw(drawScope: PathDrawScope) {
        if (pathNeedsUpdate) {
            StateReader.toPath(color as List<*>, fullPath)
            updateTrimmedPath()
        } else if (pathDirty) {
            updateTrimmedPath()
        }
        // Both flags clear after every draw, so later draws reuse trimmedPath until one is set
        // again.
        pathNeedsUpdate = false
        pathDirty = false
        startPath?.let {
            drawScope.drawPainterWithBrushDefaults(trimmedPath, it, startAlpha)
        }

        endPath?.let {
            var effect = dashPathEffect
            // The StrokeStyle is rebuilt only when dashDirty is set or none exists yet, then
            // cached for the following draws.
            if (dashDirty || effect == null) {
                effect = StrokeStyle(startOffset, strokeMiter, strokeCap, strokeJoin)
                dashPathEffect = effect
                dashDirty = false
            }
            drawScope.drawPainterWithBrushDefaults(trimmedPath, it, endAlpha, effect)
        }
    }

    fun updateTrimmedPath() {
        val startTrim: Float = trimStart
        val endTrim: Float = trimEnd
        val fullPath: BorderPath = fullPath

        // The full 0..1 range needs no measuring, so the trimmed path just shares fullPath.
        if (startTrim == 0f && endTrim == 1f) {
            trimmedPath = fullPath
            return
        }

        // If we get this far, we're going to need a Path to hold the trimmed segment
        if (trimmedPath == fullPath) {
            trimmedPath = PathFactory.create()
        } else {
            // Rewinding the reused path keeps its fill type: it is read first and set back as 1
            // for even-odd, 0 otherwise.
            val useEvenOddFillType = trimmedPath.internalPath.fillType == Path.FillType.EVEN_ODD
            trimmedPath.internalPath.rewind()
            trimmedPath.setFillType(if (useEvenOddFillType) 1 else 0)
        }

        measure.pathMeasure.setPath(fullPath.internalPath, false)
        val endTrimLength = measure.pathMeasure.length
        // With trimStart 0.2, trimEnd 0.9, trimOffset 0.3 and length 100, start is 0.5*100=50 and
        // stop is (1.2%1)*100=20. Start is then larger than stop, so the segment wraps past the
        // path's end.
        val startWithinLength = (startTrim + trimOffset) % 1f * endTrimLength
        val stopWithinLength = (endTrim + trimOffset) % 1f * endTrimLength
        if (startWithinLength > stopWithinLength) {
            // need to complete a loop
            measure.getSegment(startWithinLength, endTrimLength, trimmedPath)
            // The second piece runs from the path's beginning to stop, appended after the piece
            // from start to the end.
            measure.getSegment(0f, stopWithinLength, trimmedPath)
        } else {
            // needs no loops
            measure.getSegment(startWithinLength, stopWithinLength, trimmedPath)
        }
    }

    override fun toString(): String {
        return fullPath.toString()
    }
}
