/*
 * Reads a wrap_content template from JSON with an optional constrained flag and optional max_size
 * and min_size entries, resolves it into a BorderTemplate and writes it back to JSON. The
 * constructor reads all three keys once, each paired with the parent template's field when there
 * is one. resolve evaluates each field through its own reader against an environment and raw data.
 * toJson mirrors the constructor and adds the type tag.
 */
package unnamed

import org.json.JSONObject

class WrapContentTemplate(
    env: EvaluationEnvironment,
    parent: WrapContentTemplate?,
    topLevel: Boolean,
    json: JSONObject,
) : JsonConvertible, JsonSerializable {
    val constrained: ExpressionField
    val maxSize: ExpressionField
    val minSize: ExpressionField

    init {
        val logger = env.logger()
        // constrained is the only expression field here and is typed as a boolean. The size keys
        // are read as whole entities built by SizeCreator.CREATOR with the environment.
        constrained = ApplicationScopeHolder.readOptionalFieldWithExpression(
            json = json,
            key = "constrained",
            topLevel = topLevel,
            parentField = parent?.constrained,
            transformer = ColorFormatter.BOOLEAN_TRANSFORMER,
            validator = BooleanValidator.VALIDATOR,
            logger = logger,
            typeHelper = TypeHelpers.BOOLEAN,
        )
        maxSize = ApplicationScopeHolder.readOptionalField(
            json = json,
            key = "max_size",
            topLevel = topLevel,
            parentField = parent?.maxSize,
            validator = SizeCreator.CREATOR,
            logger = logger,
            environment = env,
        )
        minSize = ApplicationScopeHolder.readOptionalField(
            json = json,
            key = "min_size",
            topLevel = topLevel,
            parentField = parent?.minSize,
            validator = SizeCreator.CREATOR,
            logger = logger,
            environment = env,
        )
    }

    override fun resolve(env: EvaluationEnvironment, rawData: JSONObject): BorderTemplate = BorderTemplate(
        constrained = TemplateResolving.resolveBoolean(
            field = constrained,
            environment = env,
            propertyName = "constrained",
            rawData = rawData,
            reader = SizeFieldReader.CONSTRAINED_READER,
        ),
        maxSize = TemplateResolving.resolveSize(
            field = maxSize,
            environment = env,
            propertyName = "max_size",
            rawData = rawData,
            reader = SizeFieldReader.MAX_SIZE_READER,
        ),
        minSize = TemplateResolving.resolveSize(
            field = minSize,
            environment = env,
            propertyName = "min_size",
            rawData = rawData,
            reader = SizeFieldReader.MIN_SIZE_READER,
        ),
    )

    override fun toJson(): JSONObject =
        JSONObject().apply {
            Delays.putExpression(this, "constrained", constrained)
            // Sizes are written as entities and constrained as an expression, matching how the
            // constructor read each key.
            Delays.putEntity(this, "max_size", maxSize)
            Delays.putEntity(this, "min_size", minSize)
            ViewJsonUtils.putConverted(this, "type", "wrap_content", LambdaDispatcher.identityA)
        }
}
