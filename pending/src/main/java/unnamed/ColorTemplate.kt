/*
 * Reads the color expression under "value" from a JSON template, passing along the parent
 * template's field when one exists. resolve evaluates it against data into a ColorJsonValue, and
 * toJson writes it back tagged with type "color".
 */
package unnamed

import org.json.JSONObject

class ColorTemplate(env: EvaluationEnvironment, parent: ColorTemplate?, allowPropertyOverride: Boolean, json: JSONObject) : JsonSerializable, JsonConvertible {
    val color: ExpressionField

    init {
        val logger = env.errorReporter
        val parentValue = parent?.color
        val converter = ColorFormatter.parseColor
        val typeHelper = TypeHelpers.TYPE_HELPER_COLOR
        // parseColor converts raw values and FieldValidators.DEFAULT checks them; problems go to
        // the environment's errorReporter.
        color = ApplicationScopeHolder.readFieldWithExpression(
            json,
            "value",
            allowPropertyOverride,
            parentValue,
            converter,
            FieldValidators.DEFAULT,
            logger,
            typeHelper
        )
    }

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): ColorJsonValue {
        val resolvedColor = TemplateResolving.resolve(
            color,
            env,
            "value",
            rawData,
            ArrayFieldReader.COLOR_READER
        )
        return ColorJsonValue(resolvedColor)
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            ViewJsonUtils.write(this, "type", "color", LambdaDispatcher.identity)
            Delays.writeExpression(this, "value", color, ColorFormatter.formatColor) // converter
        }
    }
}
