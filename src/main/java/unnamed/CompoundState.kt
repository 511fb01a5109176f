/*
 * Holds an optional title, thumbnail URL and amount.
 */
package unnamed

data class CompoundState(
    val title: String?,
    val thumbnailUrl: String?,
    val amount: Int?,
)
