/*
 * Reads an optional weight number, which may be an expression, from JSON with the parent
 * template's weight passed as the fallback and weightValidator as the check. toJson writes it back
 * under the fixed type "match_parent". resolve evaluates the weight against raw data and wraps it
 * in a HeightTemplate.
 */
package unnamed

import org.json.JSONObject

internal class WeightTemplate(env: ParsingEnvironment, parent: WeightTemplate?, overridable: Boolean, json: JSONObject) : JsonSerializable, JsonTemplate<HeightTemplate> {

  @JvmField
  val weight = FieldReader.readOptionalFieldWithExpression(json, "weight", overridable, parent?.weight, ValueType.numberToDouble, weightValidator, env.logger, ParseHelpers.doubleType)
  override fun toJson(): JSONObject {
    val json = JSONObject()
    JSONBuilder.putConverted(json, "type", "match_parent", LambdaDispatcher.identityA)
    JSONExpressionWriter.putExpression(json, "weight", weight)
    return json
  }

  override fun resolve(env: ParsingEnvironment, rawData: JSONObject): HeightTemplate {
    @Suppress("unchecked_cast") val il = TemplateResolving.resolveOptional(weight, env, "weight", rawData, FieldResolvers.optionalDouble) as ResolvableValue<Double>
    return HeightTemplate(il)
  }

  companion object {

    @JvmField
    val weightValidator = DivConfigFactory(14)
    @JvmField
    val weightReader = DivConfigFactory(15)
  }
}
