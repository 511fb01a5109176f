package ru.dgis.sdk.map

/**
 * A helper class for describing the appearance of an SimpleCluster.
 *
 * @param icon Object [Image] icon.
 * @param iconMapDirection Icon rotation relative to the map coordinate system.
 * @param anchor Anchor position is the point of the object icon, it will be pinned to specified position on the map.
 * @param text Object text.
 * @param iconWidth Object width in **logical pixels**. If equals to zero the icon will be drawn in its original size.
 * @param iconOpacity Icon opacity.
 * @param userData Custom user's object metadata.
 * @param zIndex Object z-index.
 * @see SimpleClusterRenderer.renderCluster
 * @see SimpleClusterObject
 */
data class SimpleClusterOptions(
    val icon: Image?,
    val iconMapDirection: MapDirection? = null,
    val anchor: Anchor = Anchor(0.5f, 0.5f),
    val text: String? = null,
    val textStyle: TextStyle? = null,
    val iconOpacity: Opacity = Opacity(1.0f),
    val iconWidth: LogicalPixel = LogicalPixel(0.0f),
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    /**
     * `true` to animate objects on a map when they are clusterized, `false` to disable animation.
     */
    val animatedAppearance: Boolean = true,
) {
    /**
     * Only icon lacks a default. The defaults give no text, no rotation, full opacity (1.0),
     * original icon size (width 0), z-index 0 and animated appearance.
     */
    companion object
}
