/*
 * Places the children in array order, giving each a horizontal position and the spacing entry at
 * the same index. A child's own cross-axis alignment decides its position when its parent data has
 * one; otherwise the shared alignment places it, starting from 0.
 */
package unnamed

class ChildPlacer(
    private val children: Array<AlignmentLayoutBox>,
    private val alignment: HorizontalAlignment,
    private val availableSpace: Int,
    private val measureScope: LayoutParams,
    private val spacing: IntArray
) : (ClickListener2) -> Unit {
    override fun invoke(up: ClickListener2) {
        var index = 0;
        for (child in children) {
            val arrangementData = child.getDefaultContent() as? RowColumnParentData
            val alignment = child.let {
                val alignment = arrangementData?.crossAxisAlignment
                // This is the space left beside the child: 100 available minus a content width of
                // 40 gives 60.
                val availableSpace = availableSpace - it.contentWidth
                val direction = measureScope.layoutDirection
                if (alignment == null) {
                    this.alignment.horizontal.position(0, availableSpace, direction)
                } else {
                    alignment.align(availableSpace, direction)
                }

            }
            // spacing needs at least one entry per child, or index runs past its end.
            ClickListener2.placeAt(up, child, alignment, spacing[index++])
        }
    }
}
