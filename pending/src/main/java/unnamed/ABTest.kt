/*
 * Immutable record of a test's id, nullable version bounds, salt and variants.
 */
package unnamed

data class ABTest(
    val id: String,
    val minVersion: Int?,
    val maxVersion: Int?,
    val salt: String,
    val variants: List<Variant>
)
