/*
 * A measure policy for a flow row: toString and hashCode treat the layout as horizontal. It stores
 * the arrangements, two spacings, an alignment, item and line limits, and a line measurer. Layout2
 * calls are delegated: placement goes to FlowPlacement, main-axis arrangement to
 * horizontalArrangement, and constraints to one of two builders. equals and hashCode use all eight
 * properties in the same order, comparing and hashing the float spacings through DpValues and
 * HashUtils. The companion's measureFlowItems walks the items, asks a FlowBreakChecker where lines
 * break, and adds up cross sizes.
 */
package unnamed

class FlowMeasurePolicy(
    val horizontalArrangement: Writer,
    val verticalArrangement: VerticalArrangement,
    val mainAxisSpacing: Float,
    val crossAxisAlignment: CrossAxisVerticalAlignment,
    val crossAxisArrangementSpacing: Float,
    val maxItemsInMainAxis: Int,
    val maxLines: Int,
    val overflow: FlowLineMeasurer,
) : Layout2 {

    /**
     * Builds a FlowPlacement from the given arrays and paddings, this policy, the height and a
     * fixed left-to-right direction, then hands it to the scope's layout together with width and
     * height.
     */
    override fun layout(
        vps: Array<AlignmentLayoutBox?>,
        w: LayoutScope,
        list: IntArray,
        width: Int,
        height: Int,
        ar: IntArray,
        rightPadding: Int,
        bottomPadding: Int,
        endOffset: Int
    ): LayoutResult =
        w.layout(
            width,
            height,
            FlowPlacement(ar, rightPadding, bottomPadding, endOffset, vps, this, height, Direction.Ltr, list)
        )

    /**
     * The flag `list` picks the builder: false goes to ConstraintsFactory.create and true to
     * CommonUtils3.computeTargetSizeReordered, both called with the same four arguments.
     */
    override fun createConstraints(isVertical: Int, rightPadding: Int, w: Int, list: Boolean): Long {
        return if (!list) {
            ConstraintsFactory.create(isVertical, rightPadding, 0, w)
        } else {
            CommonUtils3.computeTargetSizeReordered(isVertical, rightPadding, 0, w)
        }
    }

    override fun placeChildren(i: Int, imageView: LayoutScope, lineMeasurer: IntArray, arr: IntArray) {
        horizontalArrangement.arrange(imageView, i, lineMeasurer, imageView.getLayoutDirection(), arr)
    }

    override fun equals(i: Any?): Boolean {
        if (this === i) return true
        if (i !is FlowMeasurePolicy) return false

        if (this.horizontalArrangement != i.horizontalArrangement) return false
        if (this.verticalArrangement != i.verticalArrangement) return false
        // The spacings are compared through DpValues.areEqual rather than with plain float
        // inequality.
        if (!DpValues.areEqual(mainAxisSpacing, i.mainAxisSpacing)) return false
        if (this.crossAxisAlignment != i.crossAxisAlignment) return false
        if (!DpValues.areEqual(crossAxisArrangementSpacing, i.crossAxisArrangementSpacing)) return false
        if (maxItemsInMainAxis != i.maxItemsInMainAxis) return false
        if (maxLines != i.maxLines) return false
        if (overflow != i.overflow) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the hash of the fixed horizontal flag. Each later step adds one property and
        // multiplies by 31, and overflow is added last without a multiply.
        var imageView = true.hashCode() * 31
        imageView = (this.horizontalArrangement.hashCode() + imageView) * 31
        imageView = (verticalArrangement.hashCode() + imageView) * 31
        imageView = HashUtils.hashFloat(mainAxisSpacing, imageView, 31)
        imageView = (this.crossAxisAlignment.hashCode() + imageView) * 31
        imageView = HashUtils.hashFloat(crossAxisArrangementSpacing, imageView, 31)
        imageView = HashUtils.hashInt(maxItemsInMainAxis, imageView, 31)
        imageView = HashUtils.hashInt(maxLines, imageView, 31)
        return overflow.hashCode() + imageView
    }

    override fun toString(): String {
        return "FlowMeasurePolicy(isHorizontal=true, horizontalArrangement=" +
            "$horizontalArrangement, verticalArrangement=" +
            "$verticalArrangement, mainAxisSpacing=" +
            "${DpValues.asString(mainAxisSpacing)}, crossAxisAlignment=" +
            "$crossAxisAlignment, crossAxisArrangementSpacing=" +
            "${DpValues.asString(crossAxisArrangementSpacing)}, maxItemsInMainAxis=" +
            "$maxItemsInMainAxis, maxLines=$maxLines, overflow" +
            "=$overflow)"
    }

    companion object {
        // Returns the first value of the packed pair computed for the items.
        fun measureFlowItems(
            line: List<FlowMeasurable>,
            availableMainSize: Int,
            widths: Int,
            mainAxisSpacing: Int,
            getHeowMeasurer: Int,
            glue: Int,
            lineMeasurer: FlowLineMeasurer,
        ): Int {
            // The high 32 bits hold the total cross size, which is the only part returned. The low
            // half holds the item index where measuring stopped. An empty list packs (0, 0) and so
            // returns 0.
            val packed: Long
            if (line.isEmpty()) {
                packed = PackedIntPair.pack(0, 0)
            } else {
                // The break checker gets constraints built from 0..availableMainSize and
                // 0..Int.MAX_VALUE.
                val aLayoutConstraints =
                    ConstraintsFactory.create(0, availableMainSize, 0, Int.MAX_VALUE)
                val d0 = FlowBreakChecker(getHeowMeasurer, lineMeasurer, aLayoutConstraints, glue, widths, mainAxisSpacing)
                var heightInLines = line.getOrNull(0)
                // The first item's cross size is measured against availableMainSize, and its main
                // size is then measured from that cross size. With no item, both are 0.
                var durationMillis = heightInLines?.measureCross(availableMainSize) ?: 0
                var width2 = heightInLines?.measureMain(durationMillis) ?: 0
                val s = line.size > 1
                var lineIndex = 0
                var crossSize = 0
                var maxHeight = 0
                // The first check starts with the full available main size, and its first flag
                // tells whether more than one item exists.
                val s2 =
                    d0.check(
                        s, 0, PackedIntPair.pack(availableMainSize, Int.MAX_VALUE),
                        if (heightInLines == null) null else PackedIntPair(PackedIntPair.pack(width2, durationMillis)),
                        0, 0, 0, false, false
                    )
                if (!s2.isLastLine) {
                    val size = line.size
                    var width3 = availableMainSize
                    var index = 0
                    var nextIndex = 0
                    var j = 0
                    while (index < size) {
                        // width3 is the main space left on the current line after the previous
                        // item takes its share.
                        width3 -= width2
                        nextIndex = index + 1
                        maxHeight = maxOf(maxHeight, durationMillis)
                        heightInLines = line.getOrNull(nextIndex)
                        durationMillis = heightInLines?.measureCross(availableMainSize) ?: 0
                        // Every item after the first carries `widths` of spacing in its main size.
                        // That spacing is taken off again once the item opens a new line.
                        width2 = if (heightInLines != null) heightInLines.measureMain(durationMillis) + widths else 0
                        val s3 = index + 2 < line.size
                        // g3 counts the items on the current line, since j is the index where that
                        // line started.
                        val g3 = nextIndex - j
                        val s4 =
                            d0.check(
                                s3, g3, PackedIntPair.pack(width3, Int.MAX_VALUE),
                                if (heightInLines == null) null else PackedIntPair(PackedIntPair.pack(width2, durationMillis)),
                                lineIndex, crossSize, maxHeight, false, false
                            )
                        if (s4.startsNewLine) {
                            // Adds the tallest cross size of the line just closed plus spacing.
                            // For example, closing lines of 40 and 30 with spacing 8 gives 86.
                            crossSize = maxHeight + mainAxisSpacing + crossSize
                            val a2 = d0.lineExtra(s4, heightInLines != null, lineIndex, crossSize, width3, g3)
                            width2 -= widths
                            lineIndex++
                            if (s4.isLastLine) {
                                // When the break hits the last permitted line, the low 32 bits of
                                // lineExtra's packed size plus spacing are added unless that
                                // result is ignored.
                                if (a2 != null && !a2.isIgnored) {
                                    crossSize += (a2.packedSize and 0xffffffffL).toInt() + mainAxisSpacing
                                }
                                break
                            }
                            // The new line starts at nextIndex with its height reset and the full
                            // main space available.
                            j = nextIndex
                            maxHeight = 0
                            width3 = availableMainSize
                        }
                        index = nextIndex
                    }
                    // One trailing spacing is removed, so the 86 from the example above becomes
                    // 78.
                    packed = PackedIntPair.pack(crossSize - mainAxisSpacing, nextIndex)
                } else {
                    // If the first check already marks the last line, the cross size is the low 32
                    // bits of measureExtra's value, or 0 when it returns null.
                    val a3 =
                        lineMeasurer.measureExtra(0, 0, heightInLines != null)
                    packed = PackedIntPair.pack(if (a3 != null) (a3.packedValue and 0xffffffffL).toInt() else 0, 0)
                }
            }
            return (packed shr 32).toInt()
        }
    }

    override fun getHeight(v: AlignmentLayoutBox): Int = v.getOffsetY()
    override fun getWidth(v: AlignmentLayoutBox): Int = v.getOffsetX()
}
