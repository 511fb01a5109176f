/*
 * Holds three string identifiers; toString replaces the data-class default with a Value prefix.
 */
package unnamed

data class ExternalSystemId(
    val id: String,
    val externalId: String,
    val externalSystemName: String
) {
    override fun toString(): String {
        return "Value(id=$id, externalId=$externalId, externalSystemName=$externalSystemName)"
    }
}
