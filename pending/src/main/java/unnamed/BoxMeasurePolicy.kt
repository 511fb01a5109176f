/*
 * Measures and places the children of a Box. Each child is measured with the incoming constraints,
 * or with their minimums dropped to zero when propagateMinConstraints is false. On each axis, the
 * box takes the larger of its minimum size and its largest child. Each child is then aligned
 * through placeInBox, using its own box child data alignment or, when it has none, the policy's
 * alignment.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEachIndexed
import kotlin.math.max

/**
 * Default measure policy for Box layouts.
 *
 * @param alignment The default alignment of the content when it is smaller than the box.
 * @param propagateMinConstraints Whether the incoming min constraints should be passed to content.
 */
class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children the box is exactly its minimum size.
        if (measurables.isEmpty()) {
            return layout(
                constraints.minWidth,
                constraints.minHeight
            ) {}
        }

        // When false, a child may be smaller than the box's minimum size and is then aligned
        // inside it.
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            constraints.copy(minWidth = 0, minHeight = 0)
        }
        // A single child is handled without the placeables array; the sizing rule is the same.
        return if (measurables.size == 1) {
            val measurable = measurables[0]
            val placeable = measurable.measure(contentConstraints)
            val boxWidth = max(constraints.minWidth, placeable.width)
            val boxHeight = max(constraints.minHeight, placeable.height)
            layout(boxWidth, boxHeight) {
                val childAlignment = measurable.boxChildDataNode()?.alignment ?: alignment
                placeInBox(placeable, measurable, layoutDirection, boxWidth, boxHeight, childAlignment)
            }
        } else {
            val placeables = arrayOfNulls<Placeable>(measurables.size)
            // Measure all children to know the size of the Box.
            var boxWidth = constraints.minWidth
            var boxHeight = constraints.minHeight
            // Each axis grows on its own: with minimums of 0 × 0, children of 40 × 20 and 30 × 50
            // give a 40 × 50 box.
            measurables.fastForEachIndexed { index, measurable ->
                val placeable = measurable.measure(contentConstraints)
                placeables[index] = placeable
                boxWidth = max(boxWidth, placeable.width)
                boxHeight = max(boxHeight, placeable.height)
            }

            layout(boxWidth, boxHeight) {
                // Children are placed in list order, so later ones draw over earlier ones where
                // they overlap.
                placeables.forEachIndexed { index, placeable ->
                    placeable as Placeable
                    val measurable = measurables[index]
                    val boxChildData = measurable.boxChildDataNode()
                    val childAlignment = boxChildData?.alignment ?: alignment
                    placeInBox(
                        placeable,
                        measurable,
                        layoutDirection,
                        boxWidth,
                        boxHeight,
                        childAlignment
                    )
                }
            }
        }
    }

    /**
     * Equality and hash use only alignment and propagateMinConstraints, so two policies with the
     * same values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMeasurePolicy) return false

        if (alignment != other.alignment) return false
        if (propagateMinConstraints != other.propagateMinConstraints) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + propagateMinConstraints.hashCode()
        return result
    }

    override fun toString(): String =
        "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
}
