/*
 * Describes a length as a resolvable unit plus value and writes it to JSON; the companion supplies
 * DP as the default unit and a validator that falls back to the first Length constant.
 */
package unnamed

import org.json.JSONObject

class FixedValue(
  val unit: ResolvableValue,
  val value: ResolvableValue,
) : JsonConvertible {
  var cachedHash: Int? = null

  /**
   * Type is always written as fixed, and unit is turned into its string form.
   */
  override fun toJson(): JSONObject = JSONObject().apply {
    ViewJsonUtils.putConverted(this, "type", "fixed", LambdaDispatcher.identityA)
    ViewJsonUtils.putExpressionConverted(this, "unit", unit, LengthUnitFunctions.TO_STRING)
    ViewJsonUtils.putExpression(this, "value", value)
  }

  companion object {
    @JvmField
    val DEFAULT_UNIT: ResolvableValue = ResolvableValueFactory.wrapValue(Length.DP)
    @JvmField
    val UNIT_RESOLVER: DefaultedEnumValidator =
      DefaultedEnumValidator(ArraySearch.first(Length.values()), LengthUnitFunctions.VALIDATOR)
  }
}
