/*
 * Describes one color variable as a template. The constructor reads name and value from JSON,
 * toJson writes them back with a fixed type of color, and resolve turns both fields into a
 * ColorValue against raw data.
 */
package unnamed

import org.json.JSONObject

class ColorTemplate2 : JsonConvertible, JsonSerializable {
    val name: ExpressionField
    val value: ExpressionField

    constructor(
        env: EvaluationEnvironment,
        template: ColorTemplate2?,
        topLevel: Boolean,
        json: JSONObject
    ) {
        val logger = env.logger

        // Both reads get the parent template's matching field, or null when there is no template,
        // and share one logger.
        name = Preselector.readField(
            json,
            "name",
            topLevel,
            template?.name,
            BooleanValidator.acceptAll,
            logger
        )
        value = Preselector.readField(
            json,
            "value",
            topLevel,
            template?.value,
            ColorFormatter.toColorInt,
            logger
        )
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()

        Delays.writeField(json, "name", this.name, LambdaDispatcher.identityC)
        ViewJsonUtils.putConverted(json, "type", "color", LambdaDispatcher.identityA)
        Delays.writeField(json, "value", this.value, ColorFormatter.toColorString)

        return json
    }

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): ColorValue {
        // name must resolve to a String and value to a Number, which toInt truncates; anything
        // else throws at the cast.
        return ColorValue(
            TemplateResolving.resolveField(
                this.name,
                env,
                "name",
                rawData,
                ArrayFieldReader.nameReader
            ) as String,
            (TemplateResolving.resolveField(this.value, env, "value", rawData, ArrayFieldReader.valueReader) as Number).toInt()
        )
    }
}
