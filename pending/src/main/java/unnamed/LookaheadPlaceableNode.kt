/*
 * Lookahead-pass placeable for a wrapped layout node. Intrinsic size queries go to the node's
 * intrinsics policy. Remeasure marks every child as not used by its parent and then runs the
 * node's measure policy. Alignment-line queries record who asked, lay out the children with
 * shallow placing switched on, and cache the position they read back.
 */
package unnamed

/**
 * Lookahead placeable that measures through the measure policy of the wrapped layout node.
 */
class LookaheadPlaceableNode(
    wrapper: NodeLink
) : LookaheadPlaceable(wrapper) {
    /**
     * Placement is reported to the node's lookahead pass delegate, and the !! throws if the node
     * has none.
     */
    override fun invalidateLayout() {
        val passDelegate = wrapper.layoutNode.lookaheadPassDelegate()
        passDelegate!!.onPlaced()
    }

    /**
     * Each of the four intrinsic methods follows this shape. They call the measure policy with the
     * policy's own layout node, passing that node's inner coordinator and child measurables, and
     * differ only in which intrinsic they request.
     */
    override fun minIntrinsicHeight(width: Int): Int {
        val policy = wrapper.layoutNode.intrinsicsPolicy()
        val measurePolicy = policy.measurePolicy()
        val node = policy.layoutNode as LayoutNode
        return measurePolicy.minIntrinsicHeight(node.nodes.innerCoordinator as NodeLink, node.childMeasurables(), width)
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        val policy = wrapper.layoutNode.intrinsicsPolicy()
        val measurePolicy = policy.measurePolicy()
        val node = policy.layoutNode as LayoutNode
        return measurePolicy.maxIntrinsicHeight(node.nodes.innerCoordinator as NodeLink, node.childMeasurables(), width)
    }

    override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
        val byParent = wrapper.layoutNode.layoutDelegate().lookaheadPassDelegate!!
        val queryingAlignment = byParent.isQueryingAlignment
        val alignmentLines = byParent.alignmentLines
        // Outside an alignment query, the code records who read the lines. During lookahead
        // measuring they are marked as used by the parent's measurement, and dirty lines also set
        // layout pending for alignment. Otherwise they are marked as used by the parent's layout.
        if (!queryingAlignment) {
            val measuringLayoutPending = byParent.layoutDelegate
            if (measuringLayoutPending.layoutState == LayoutState.LookaheadMeasuring) {
                alignmentLines.usedDuringParentMeasurement = true
                if (alignmentLines.dirty) {
                    measuringLayoutPending.layoutPending = true
                    measuringLayoutPending.layoutPendingForAlignment = true
                }
            } else {
                alignmentLines.usedDuringParentLayout = true
            }
        }
        // Children are laid out with shallow placing on so the alignment lines get calculated, and
        // the flag is turned off again right after.
        byParent.coordinator().lookaheadDelegate?.isShallowPlacing = true
        byParent.layoutChildren()
        byParent.coordinator().lookaheadDelegate?.isShallowPlacing = false
        // A line missing from the last calculation yields Int.MIN_VALUE, and that value is cached
        // as well.
        val position = alignmentLines.lastCalculation[alignmentLine] as Int?
        val result = if (position != null) position else Int.MIN_VALUE
        alignmentLinesCache.set(alignmentLine, result)
        return result
    }

    override fun minIntrinsicWidth(height: Int): Int {
        val policy = wrapper.layoutNode.intrinsicsPolicy()
        val measurePolicy = policy.measurePolicy()
        val node = policy.layoutNode as LayoutNode
        return measurePolicy.minIntrinsicWidth(node.nodes.innerCoordinator as NodeLink, node.childMeasurables(), height)
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        val policy = wrapper.layoutNode.intrinsicsPolicy()
        val measurePolicy = policy.measurePolicy()
        val node = policy.layoutNode as LayoutNode
        return measurePolicy.maxIntrinsicWidth(node.nodes.innerCoordinator as NodeLink, node.childMeasurables(), height)
    }

    override fun remeasure(constraints: Long): Placeable {
        applyConstraints(constraints)
        val childOfLookahead = wrapper
        // Every child starts out as not used by its parent.
        val children = childOfLookahead.layoutNode.children()
        val content = children.content
        val size = children.size
        for (index in 0 until size) {
            val passDelegate = (content[index] as LayoutNode).lookaheadPassDelegate()!!
            passDelegate.measuredByParent = LayoutUsage.NotUsed
        }
        val layoutNode = childOfLookahead.layoutNode
        // The measure policy runs with this placeable as its scope, and its result is stored on
        // this placeable before it is returned.
        LookaheadPlaceable.setMeasureResult(
            this, layoutNode.measurePolicy.measure(
                this,
                layoutNode.childMeasurables(), constraints
            )
        )
        return this
    }
}
