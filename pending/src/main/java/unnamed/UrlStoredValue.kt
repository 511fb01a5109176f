/*
 * A named stored value whose payload is a plain string.
 */
package unnamed

data class UrlStoredValue(
    override val name: String,
    val value: String
) : StoredValue()
