/*
 * Adapts an InsetsSource into PaddingValues by forwarding only its bottom padding. Equality
 * depends only on the wrapped source, and toString labels the result with the sides it keeps.
 */
package unnamed

/**
 * Keeps only the bottom side of insets. Left, right and top padding are always 0.
 */
class SideInsets(val insets: InsetsSource) : PaddingValues {
    override fun calculateLeftPadding(scope: LayoutParams, direction: LayoutDirection) = 0

    override fun calculateTopPadding(scope: LayoutParams) = 0

    override fun calculateRightPadding(scope: LayoutParams, direction: LayoutDirection) = 0

    override fun calculateBottomPadding(scope: LayoutParams) = insets.calculateBottomPadding(scope)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SideInsets) {
            return false
        }

        return insets == other.insets
    }

    /**
     * The fixed 32 is added so that this hash differs from the bare hash of the wrapped source.
     */
    override fun hashCode() = 31 * insets.hashCode() + 32.hashCode()

    override fun toString(): String {
        // Only sides contained in the mask 0x20 are listed
        val sides = StringBuilder()
        // A check passes only when every bit of the side flag lies inside 0x20. A flag that sets
        // any other bit is left out of the label.
        if ((InsetsSides.START and 0x20) == InsetsSides.START) {
            InsetsSides.appendSide(sides, "Start")
        }
        if ((InsetsSides.LEFT and 0x20) == InsetsSides.LEFT) {
            InsetsSides.appendSide(sides, "Left")
        }
        if ((InsetsSides.END and 0x20) == InsetsSides.END) {
            InsetsSides.appendSide(sides, "End")
        }
        if ((InsetsSides.RIGHT and 0x20) == InsetsSides.RIGHT) {
            InsetsSides.appendSide(sides, "Right")
        }
        // Bottom is appended unconditionally, which matches calculateBottomPadding being the only
        // padding that is forwarded.
        InsetsSides.appendSide(sides, "Bottom")
        return "($insets only WindowInsetsSides($sides))"
    }
}
