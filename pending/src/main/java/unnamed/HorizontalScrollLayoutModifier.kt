/*
 * Lays out a text field's child so text wider than the available width is measured at its full
 * width and then clipped to the maximum width. Placement is left to a PlacementLambda that
 * receives the clipped width, this modifier and the measured child. Equality and hashing cover all
 * four properties, so modifiers with equal inputs compare equal.
 */
package unnamed

import kotlin.math.min

class HorizontalScrollLayoutModifier(
    val scrollerPosition: TextScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedTextValue,
    val textLayoutResultProvider: () -> Any?,
) : MeasuringModifier {
    override fun measure_3p2s80s(
        scope: LayoutMeasureScope,
        measurable: MeasurableChild,
        constraints: Long,
    ): LayoutResult {
        // Text that does not fit is measured with unbounded width so it can scroll horizontally.
        val navContFragment = measurable.measure(
            if (measurable.intrinsicWidth(ConstraintsOps.maxHeight(constraints)) < ConstraintsOps.maxWidth(constraints)) {
                constraints
            } else {
                // Otherwise the child is measured with width bounds 0 to Int.MAX_VALUE, so its
                // width can exceed the field.
                ConstraintsOps.copyDefault(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
            }
        )
        // For example, a 500-pixel-wide child in a 300-pixel maximum gives a 300-pixel layout, and
        // the child is placed within it.
        val width = min(navContFragment.width, ConstraintsOps.maxWidth(constraints))
        return LayoutMeasureScope.layoutDefault(
            scope,
            width,
            navContFragment.height,
            PlacementLambda(width, 2, this, scope, navContFragment),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalScrollLayoutModifier) return false

        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        // The provider lambda is compared with equals, so two separately created lambdas make the
        // modifiers unequal.
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String =
        "HorizontalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, " +
            "transformedText=$transformedText, textLayoutResultProvider=$textLayoutResultProvider)"
}
