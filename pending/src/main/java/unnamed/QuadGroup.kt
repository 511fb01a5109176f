/*
 * Holds four optional text style specs, any of which may be null.
 */
package unnamed

data class QuadGroup(
    val first: TextStyleSpec?,
    val second: TextStyleSpec?,
    val third: TextStyleSpec?,
    val fourth: TextStyleSpec?
)
