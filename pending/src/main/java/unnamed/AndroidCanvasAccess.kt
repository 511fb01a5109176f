/*
 * Holds one shared placeholder Canvas and unwraps a CanvasHandle to its Android Canvas through
 * CanvasDrawer.
 */
package unnamed

import android.graphics.Canvas

object AndroidCanvasAccess {
    @JvmField
    val placeholderCanvas = Canvas()

    @JvmStatic
    fun toAndroidCanvas(canvas: CanvasHandle): Canvas {
        return (canvas as CanvasDrawer).canvas
    }
}
