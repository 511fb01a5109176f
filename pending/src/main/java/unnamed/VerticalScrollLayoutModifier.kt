/*
 * Measures the child with unbounded height, then reports a height capped at the incoming maximum
 * and hands placement to ScrollPlacement with that viewport height.
 */
package unnamed

import kotlin.math.min

data class VerticalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: MappedText,
    val textLayoutResultProvider: () -> Any?
) : MeasuringModifier {
    override fun MeasureContext.measure(measurable: MeasurableChild, constraints: SizeConstraints): MeasuredLayout {
        val placeable = measurable.measure(
            constraints.copy(maxHeight = Int.MAX_VALUE)
        )
        // A child 500 tall under a maxHeight of 200 gives a 200-pixel viewport.
        val viewportHeight = min(placeable.height, constraints.maxHeight)
        return layout(placeable.width, viewportHeight, ScrollPlacement(this@VerticalScrollLayoutModifier, placeable, viewportHeight))
    }
}
