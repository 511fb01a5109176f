/*
 * Holds an expression, a data element name and a list of prototypes, writes them to JSON under
 * fixed keys, and computes a content hash that is cached after its first use.
 */
package unnamed

import org.json.JSONObject

class DataElementPrototypes(
    val data: ResolvableValue,
    val dataElementName: String,
    val prototypes: List<DataElementPrototype>
) : JsonConvertible {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            putExpression("data", data)
            putValue("data_element_name", dataElementName, JsonConverters.DEFAULT)
            putList("prototypes", prototypes, this)
        }
    }

    var cachedHashCode: Int? = null

    fun contentHashCode(): Int {
        // The hash adds the class hash, data, the name and every prototype's content hash. Because
        // it is a sum, swapping two prototypes gives the same value. The first result is kept in
        // cachedHashCode, and later calls return it unless that field is reset.
        return cachedHashCode
            ?: (DataElementPrototypes::class.hashCode() + data.hashCode() + dataElementName.hashCode() + prototypes.sumOf { it.contentHashCode() })
                .also { cachedHashCode = it }
    }

    companion object {
        @JvmField
        val FACTORY = JsonEntityFactory(14)
    }
}
