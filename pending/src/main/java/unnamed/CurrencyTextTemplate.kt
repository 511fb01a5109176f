/*
 * Describes a currency-formatted text input as a locale expression plus the name of the variable
 * holding the raw text. It serializes both to JSON together with a fixed type tag.
 */
package unnamed

import org.json.JSONObject

class CurrencyTextTemplate : JsonConvertible, RawTextVariableHolder {
    var cachedHashCode: Int? = null
    val locale: ResolvableValue<String>?
    val rawTextVariable: String

    constructor(locale: ResolvableValue<String>?, rawTextVariable: String) {
        this.locale = locale
        this.rawTextVariable = rawTextVariable
    }

    /**
     * Returns the raw_text_variable name given to the constructor.
     */
    override fun variableName(): String {
        return rawTextVariable
    }

    override fun toJson(): JSONObject {
        val jSONObject = JSONObject()

        ViewJsonUtils.putExpression(jSONObject, "locale", locale)
        ViewJsonUtils.putConverted(
            jSONObject, "raw_text_variable", rawTextVariable, LambdaDispatcher.identity
        )
        // The constant "currency" tag is written on every call, so the JSON always states its
        // kind.
        ViewJsonUtils.putConverted(jSONObject, "type", "currency", LambdaDispatcher.identity)
        return jSONObject
    }

}
