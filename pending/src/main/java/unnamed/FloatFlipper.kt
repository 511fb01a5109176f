/*
 * Scrolls a semantics node along the y axis by a given float, using the node's scroll-by-offset
 * semantics action. It returns the offset the action reports. When the axis range is
 * reverse-scrolling, both the input and the result are negated, so the caller's direction stays
 * the same. For example, with reversed = true and value 10, the call sends y = -10; a reported y
 * of -7 returns 7.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration

class FloatFlipper(
    private val owner: ScrollCaptureDelegate,
) {
    suspend fun flip(value: Float): Float {
        val floatVal = value
        val wrapper = owner
        val semantics: SemanticsConfiguration = wrapper.node.d
        val actionKey = SemanticsActionKeys.scrollByOffset
        val actionMap = semantics.a

        @Suppress("UNCHECKED_CAST")
        val function = actionMap.g(actionKey) as (suspend (PointerDelta) -> Any?)?
            ?: throw PathBuilderFactory.illegalState("Required value was null.")

        val isReversed = (wrapper.node.d.i(SemanticsPropertyKeys.scrollAxisRange)
            as ScrollRange).reverseScrolling

        val deltaValue = if (isReversed) -floatVal else floatVal

        // Packs (0, delta) into a single long: x in the high 32 bits, y in the low 32 bits.
        val packedVal = PointerDelta(
            (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(deltaValue).toLong() and 0xFFFFFFFFL)
        )

        val result = function(packedVal)
        // Only the low 32 bits, the y component, are read back. The x part of the result is
        // ignored.
        val numVal = (result as PointerDelta).packedValue

        return if (isReversed) {
            -java.lang.Float.intBitsToFloat((numVal and 0xFFFFFFFFL).toInt())
        } else {
            java.lang.Float.intBitsToFloat((numVal and 0xFFFFFFFFL).toInt())
        }
    }
}
