/*
 * Data class holding a rounded rectangle's fill color, size, stroke width and stroke color,
 * printed as RoundedRect.
 */
package unnamed

public data class RoundedRectShape(
    public final override val color: /* color */ Int,
    public final override val itemSize: NodeId,
    public final val strokeWidth: Float,
    public final val strokeColor: /* color */ Int
) : AutoMergeStrategy() {
    public override fun toString(): String =
        "RoundedRect(color=$color, itemSize=$itemSize, strokeWidth=$strokeWidth, strokeColor=$strokeColor)"
}
