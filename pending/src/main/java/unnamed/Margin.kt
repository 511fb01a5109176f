/*
 * Holds a margin kind together with its top, left, right and bottom offsets as integers.
 */
package unnamed

data class Margin(
    val kind: MarginKind,
    val top: Int,
    val left: Int,
    val right: Int,
    val bottom: Int
)
