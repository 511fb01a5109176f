/*
 * Holds a state container's log id, states, timers, transition animation selector, variable
 * triggers and variables, and converts them to a JSONObject. Defaults make only the log id and
 * states required.
 */
package unnamed

import org.json.JSONObject

class StateModel(
    /**
     * Logging identifier.
     */
    val logId: String,
    /**
     * List of states.
     */
    val states: List<JsonConvertible>,
    val timers: List<DivTimer>? = null,
    val transitionAnimationSelector: ResolvableValue<TransitionConverter> = DEFAULT_ANIMATION_SELECTOR,
    /**
     * Variable change triggers.
     */
    val variableTriggers: List<DivTrigger>? = null,
    /**
     * List of variables.
     */
    val variables: List<Variable>? = null,
    val functions: List<Any>? = null,
) : JsonConvertible {

    /**
     * log_id and transition_animation_selector are passed on every call, the four lists go through
     * putArrayIfNotEmpty, and functions is never written.
     */
    override fun toJson(): JSONObject = JSONObject().also { result ->
        result.putConverted("log_id", logId, JsonConverters.IDENTITY)
        putArrayIfNotEmpty("states", states, result)
        putArrayIfNotEmpty("timers", timers, result)
        // The selector is written as an expression, with each TransitionConverter value converted
        // to its string form.
        result.putExpressionConverted("transition_animation_selector", transitionAnimationSelector, EnumValidator.TO_STRING)
        putArrayIfNotEmpty("variable_triggers", variableTriggers, result)
        putArrayIfNotEmpty("variables", variables, result)
    }

    companion object {
        val POOL = CompositeHelper(10)

        /**
         * Validation falls back to the first TransitionConverter value.
         */
        val TYPE_HELPER = DefaultedEnumValidator(ArraySearch.first(TransitionConverter.values()), EnumValidator.VALIDATE)

        /**
         * Default transition animation selector.
         */
        val DEFAULT_ANIMATION_SELECTOR = AppUtils.wrapValue(TransitionConverter.NONE)

        val VALIDATOR_FACTORY = ListValidator2(23)

    }
}
