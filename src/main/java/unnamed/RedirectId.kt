/*
 * Wraps one string in a data class for value-based equality and hashing.
 */
package unnamed

data class RedirectId(
    val value: String
)
