/*
 * Serializes a fixed pivot as JSON typed "pivot-fixed". The unit goes through unitToString and the
 * optional value is written as an expression field. The companion holds a default unit of DP. It
 * also holds a validator that falls back to the first Length constant.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class PivotFixedParam(
    val unit: ResolvableValue<Length>,
    val value: ResolvableValue<Double>?,
) : JsonConvertible {
    @JvmField
    var cachedHash: Int? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.writeField("type", "pivot-fixed", LambdaDispatcher.passThrough)
        json.writeResolvableField("unit", unit, UnitLambdas.unitToString)
        json.writeExpressionField("value", value)
        return json
    }

    companion object {
        @JvmField
        val UNIT_DEFAULT_VALUE = AppUtils.wrapValue(Length.DP)

        @JvmField
        val UNIT_TYPE_HELPER = DefaultedEnumValidator(ArraySearch.first(Length.values()), UnitLambdas.isValidUnit)
    }
}
