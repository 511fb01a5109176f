package unnamed

import android.graphics.Matrix
import android.graphics.Path

// The other kind of the decompiled OrderListCallback (src/main/java/unnamed/OrderListCallback.kt): a
// Compose text internal that adds the selection path of [start, end) of a text layout to a border
// path. Nothing of the app calls it.
class OrderListCallbackTextBorder(val owner: Any, val start: Int, val end: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (0) {
            else -> {
                val param = p1 as OrderActionsButtonConfig
                val layoutInfo = param.layoutInfo
                val sIndex = param.toLayoutIndex(start)
                val eIndex = param.toLayoutIndex(end)
                val paragraphBounds = layoutInfo.text
                // end may equal the text length. For a length of 10, offsets 0 to 10 pass.
                if (sIndex < 0 || sIndex > eIndex || eIndex > paragraphBounds.length) {
                    IllegalArgumentThrower.throwIllegalArgument((("start($sIndex) or end($eIndex) is out of range [0.." + paragraphBounds.length) + "], or start > end!"))
                }
                val path = Path()
                val layout = layoutInfo.layout
                layout.textLayout.getSelectionPath(sIndex, eIndex, path)

                val paragraphStart = layout.verticalOffset
                // The selection path is built in layout coordinates, so it is shifted down by the
                // vertical offset. An offset of zero or an empty path needs no shift.
                if (paragraphStart != 0 && !path.isEmpty) {
                    path.offset(0F, paragraphStart.toFloat())
                }

                // Only a vertical translation by offsetY is applied.
                val x = 0F
                val y = param.offsetY
                val matrix = Matrix()
                matrix.setTranslate(x, y)
                path.transform(matrix)

                val borderPath = owner as BorderPath
                borderPath.path.addPath(path, 0F, 0F)
            }
        }
    }
}
