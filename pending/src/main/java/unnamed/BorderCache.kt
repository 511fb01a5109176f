/*
 * Holds four optional drawing objects for a border and gives the holder value semantics: two
 * caches are equal only when every field is equal, and each field is compared by its own equals.
 */
package unnamed

class BorderCache {
    var imageBitmap: BitmapHolder? = null
    var canvas: CanvasHandle? = null
    var canvasDrawScope: CanvasDrawScope? = null
    var borderPath: BorderPath? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderCache) return false

        if (imageBitmap != other.imageBitmap) return false
        if (canvas != other.canvas) return false
        if (canvasDrawScope != other.canvasDrawScope) return false
        if (borderPath != other.borderPath) return false

        return true
    }

    /**
     * Folds the four field hashes with multiplier 31, and a null field contributes 0, so an
     * all-null cache hashes to 0, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = imageBitmap?.hashCode() ?: 0
        result = 31 * result + (canvas?.hashCode() ?: 0)
        result = 31 * result + (canvasDrawScope?.hashCode() ?: 0)
        result = 31 * result + (borderPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BorderCache(imageBitmap=$imageBitmap, canvas=$canvas, canvasDrawScope=$canvasDrawScope, borderPath=$borderPath)"
    }


}
