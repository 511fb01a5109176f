/*
 * Measure policy for a horizontal row, where the main axis is width, the cross axis is height, and
 * spacing comes from the horizontal arrangement in pixels. Full measurement is delegated to
 * RowColumnMeasurer with this policy passed in. The intrinsic methods do their own arithmetic:
 * zero-weight children count as fixed, positive-weight children share space in proportion to their
 * weight, and negative weights are skipped.
 */
package unnamed

class RowMeasurePolicy(
    @JvmField val horizontalArrangement: HorizontalArrangement,
    @JvmField val verticalAlignment: VerticalAlignment
) : MeasurePolicy, RowColumnPolicy {

    override fun arrangeMainAxis(
        mainAxisLayoutSize: Int,
        measureScope: MeasureScope,
        childrenMainAxisSize: IntArray,
        mainAxisPositions: IntArray
    ) {
        // The arrangement writes each child's position into mainAxisPositions and is given the
        // scope's layout direction.
        val layoutDirection = measureScope.layoutDirection
        horizontalArrangement.arrange(
            measureScope,
            mainAxisLayoutSize,
            childrenMainAxisSize,
            layoutDirection,
            mainAxisPositions
        )
    }

    /**
     * Width is found by summing the fixed children, scaling every weighted child by the largest
     * size per unit of weight, and adding one spacing between each pair of children. Example:
     * spacing 8, a fixed child 50 wide, a weight 1 child 30 wide and a weight 2 child 100 wide.
     * The per-unit sizes are 30 and 50, so the weighted content is round(50*3)=150, the content is
     * 200, and the result is 216 with two gaps. An empty list gives 0.
     */
    override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<*>, height: Int): Int {
        val spacing = scope.roundToPx(horizontalArrangement.spacing)
        var result = 0
        if (!measurables.isEmpty()) {
            var maxWeightedSize = 0
            var fixedSize = 0
            var totalWeight = 0f
            for (index in 0 until measurables.size) {
                val child = measurables[index] as IntrinsicMeasurable
                val weight = RowColumnData.weight(RowColumnData.parentData(child))
                val size = child.maxIntrinsicWidth(height)
                if (weight == 0f) {
                    fixedSize += size
                } else if (weight > 0f) {
                    totalWeight += weight
                    maxWeightedSize = Math.max(maxWeightedSize, Math.round(size / weight))
                }
            }
            val contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSize
            result = (measurables.size - 1) * spacing + contentSize
        }
        return result
    }

    override fun createConstraints(
        mainAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        isPrioritizing: Boolean
    ): Long {
        // The cross-axis minimum passed is always 0. isPrioritizing picks PrioritizingConstraints
        // over ConstraintsFactory, and the main-axis range is passed through unchanged.
        return if (!isPrioritizing) {
            ConstraintsFactory.create(mainAxisMin, mainAxisMax, 0, crossAxisMax)
        } else {
            PrioritizingConstraints.create(mainAxisMin, mainAxisMax, 0, crossAxisMax)
        }
    }

    override fun measure(
        scope: MeasureScope,
        measurables: List<*>,
        constraints: Long
    ): MeasureResult {
        // The measurer receives the unpacked min and max width and height, a fresh placeable slot
        // for each child, and the full index range from 0 to the child count.
        return RowColumnMeasurer.measure(
            this,
            ConstraintsUtils.minWidth(constraints),
            ConstraintsUtils.minHeight(constraints),
            ConstraintsUtils.maxWidth(constraints),
            ConstraintsUtils.maxHeight(constraints),
            scope.roundToPx(horizontalArrangement.spacing),
            scope,
            measurables,
            arrayOfNulls<Placeable>(measurables.size),
            0,
            measurables.size,
            null,
            0
        )
    }

    /**
     * Same sum as maxIntrinsicWidth, but built from each child's minimum width.
     */
    override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<*>, height: Int): Int {
        val spacing = scope.roundToPx(horizontalArrangement.spacing)
        var result = 0
        if (!measurables.isEmpty()) {
            var maxWeightedSize = 0
            var fixedSize = 0
            var totalWeight = 0f
            for (index in 0 until measurables.size) {
                val child = measurables[index] as IntrinsicMeasurable
                val weight = RowColumnData.weight(RowColumnData.parentData(child))
                val size = child.minIntrinsicWidth(height)
                if (weight == 0f) {
                    fixedSize += size
                } else if (weight > 0f) {
                    totalWeight += weight
                    maxWeightedSize = Math.max(maxWeightedSize, Math.round(size / weight))
                }
            }
            val contentSize = Math.round(maxWeightedSize * totalWeight) + fixedSize
            result = (measurables.size - 1) * spacing + contentSize
        }
        return result
    }

    override fun placeChildren(
        placeables: Array<Placeable?>,
        measureScope: MeasureScope,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffset: IntArray?,
        currentLineIndex: Int,
        startIndex: Int,
        endIndex: Int
    ): MeasureResult {
        // The layout is mainAxisLayoutSize wide and crossAxisLayoutSize high, and PlaceablesPlacer
        // places the children at their main-axis positions.
        return MeasureScope.layout(
            measureScope,
            mainAxisLayoutSize,
            crossAxisLayoutSize,
            PlaceablesPlacer(placeables, this, crossAxisLayoutSize, mainAxisPositions, 3)
        )
    }

    /**
     * Height is the tallest child once the width is shared out. Spacing is reserved first, capped
     * at the width. Fixed children then take their max intrinsic width from what remains, and the
     * leftover is split by weight. Example: width 300, spacing 10, a fixed child with max width
     * 100, and children of weight 1 and 2. Occupied starts at 20 and reaches 120, so the unit
     * space is round(180/3)=60, and the weighted children are asked for their height at widths 60
     * and 120.
     */
    override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<*>, width: Int): Int {
        val spacing = scope.roundToPx(horizontalArrangement.spacing)
        var result = 0
        if (!measurables.isEmpty()) {
            var occupied = Math.min((measurables.size - 1) * spacing, width)
            var crossAxisMax = 0
            var totalWeight = 0f
            // Children without weight take their main axis size first.
            for (index in 0 until measurables.size) {
                val child = measurables[index] as IntrinsicMeasurable
                val weight = RowColumnData.weight(RowColumnData.parentData(child))
                if (weight == 0f) {
                    // An unbounded width keeps each fixed child unbounded, so nothing is
                    // subtracted from Int.MAX_VALUE.
                    val remaining = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - occupied
                    val mainAxisSize = Math.min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                    occupied += mainAxisSize
                    crossAxisMax = Math.max(crossAxisMax, child.minIntrinsicHeight(mainAxisSize))
                } else if (weight > 0f) {
                    totalWeight += weight
                }
            }
            // No weighted children gives 0, and an unbounded width gives Int.MAX_VALUE as the
            // unlimited marker. Otherwise the leftover width, floored at 0, is divided per unit of
            // weight.
            val weightUnitSpace = if (totalWeight == 0f) {
                0
            } else if (width == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.round(Math.max(width - occupied, 0) / totalWeight)
            }
            // Weighted children share the space that is left.
            for (index in 0 until measurables.size) {
                val child = measurables[index] as IntrinsicMeasurable
                val weight = RowColumnData.weight(RowColumnData.parentData(child))
                if (weight > 0f) {
                    // The marker is passed through as is, so an unbounded width stays unbounded
                    // even for weights below 1.
                    val weightedSize = if (weightUnitSpace != Int.MAX_VALUE) {
                        Math.round(weightUnitSpace * weight)
                    } else {
                        Int.MAX_VALUE
                    }
                    crossAxisMax = Math.max(crossAxisMax, child.minIntrinsicHeight(weightedSize))
                }
            }
            result = crossAxisMax
        }
        return result
    }

    override fun crossAxisSize(placeable: Placeable): Int {
        return placeable.height
    }

    /**
     * Hashes the alignment's bias, not the alignment object that equals compares.
     */
    override fun hashCode(): Int {
        val result = horizontalArrangement.hashCode() * 31
        return verticalAlignment.bias.hashCode() + result
    }

    /**
     * Same width sharing as minIntrinsicHeight, except each child reports its maximum height at
     * its share of the width.
     */
    override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<*>, width: Int): Int {
        val spacing = scope.roundToPx(horizontalArrangement.spacing)
        var result = 0
        if (!measurables.isEmpty()) {
            var occupied = Math.min((measurables.size - 1) * spacing, width)
            var crossAxisMax = 0
            var totalWeight = 0f
            // Children without weight take their main axis size first.
            for (index in 0 until measurables.size) {
                val child = measurables[index] as IntrinsicMeasurable
                val weight = RowColumnData.weight(RowColumnData.parentData(child))
                if (weight == 0f) {
                    val remaining = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - occupied
                    val mainAxisSize = Math.min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                    occupied += mainAxisSize
                    crossAxisMax = Math.max(crossAxisMax, child.maxIntrinsicHeight(mainAxisSize))
                } else if (weight > 0f) {
                    totalWeight += weight
                }
            }
            val weightUnitSpace = if (totalWeight == 0f) {
                0
            } else if (width == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.round(Math.max(width - occupied, 0) / totalWeight)
            }
            // Weighted children share the space that is left.
            for (index in 0 until measurables.size) {
                val child = measurables[index] as IntrinsicMeasurable
                val weight = RowColumnData.weight(RowColumnData.parentData(child))
                if (weight > 0f) {
                    val weightedSize = if (weightUnitSpace != Int.MAX_VALUE) {
                        Math.round(weightUnitSpace * weight)
                    } else {
                        Int.MAX_VALUE
                    }
                    crossAxisMax = Math.max(crossAxisMax, child.maxIntrinsicHeight(weightedSize))
                }
            }
            result = crossAxisMax
        }
        return result
    }

    override fun mainAxisSize(placeable: Placeable): Int {
        return placeable.width
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowMeasurePolicy) return false
        if (horizontalArrangement != other.horizontalArrangement) return false
        if (verticalAlignment != other.verticalAlignment) return false
        return true
    }

    override fun toString() =
        "RowMeasurePolicy(horizontalArrangement=$horizontalArrangement, " +
                "verticalAlignment=$verticalAlignment)"
}
