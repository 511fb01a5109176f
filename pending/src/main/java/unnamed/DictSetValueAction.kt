/*
 * Builds the JSON form of this action: key and variable name as expressions, a fixed type string,
 * and value only when present; cachedId is not written.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class DictSetValueAction(
  val key: ResolvableValue,
  val value: TypedValue?,
  val variableName: ResolvableValue
) : JsonConvertible {
  var cachedId: Int? = null

  @Throws(JSONException::class)
  override fun toJson(): JSONObject {
    val json = JSONObject()
    json.putExpression("key", key)
    json.putConverted("type", "dict_set_value") { it }
    value?.let {
      json.put("value", it.toJson())
    }
    json.putExpression("variable_name", variableName)
    return json
  }
}
