/*
 * Identified JSON payload whose toString prints as "Ready(...)".
 */
package unnamed

import org.json.JSONObject

data class ReadyState(
    override val id: String,
    override val data: JSONObject,
) : IdentifiedData {
    override fun toString(): String = "Ready(id=$id, data=$data)"
}
