/*
 * Serializes an array-set action to JSON, with the index and variable name as expressions and the
 * value as a nested object.
 */
package unnamed

import org.json.JSONObject

class ArraySetValueAction(
    val index: ResolvableValue<Int>,
    val value: TypedActionValue,
    val variableName: ResolvableValue<String>
) : JsonWritable {
    override fun writeToJson(): JSONObject = JSONObject().apply {
        ViewJsonUtils.putExpression(this, "index", index)
        // The type key gets the constant tag, passed through the identity converter so it is
        // written unchanged.
        ViewJsonUtils.putConverted(
            this,
            "type",
            "array_set_value",
            LambdaDispatcher.identityA
        )
        value?.let {
            put("value", it.writeToJson())
        }
        ViewJsonUtils.putExpression(this, "variable_name", variableName)
    }

    private var cachedIndex: Int? = null
}
