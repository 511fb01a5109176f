/*
 * Holds a timer's settings and serializes them to JSON. toJson writes duration and tick_interval
 * as expressions and passes end_actions and tick_actions through putArrayIfNotEmpty. It writes id
 * and value_variable unchanged through TO_SELF. Nullable fields go straight to the helpers without
 * checks here.
 */
package unnamed

import org.json.JSONObject

class TimerData(
    @JvmField val duration: Expression<Long>,
    @JvmField val endActions: List<ActionTemplate>?,
    @JvmField val id: String,
    @JvmField val tickActions: List<ActionTemplate>?,
    @JvmField val tickInterval: Expression<Long>?,
    @JvmField val valueVariable: String?,
) : JsonSerializable {
    companion object {
        /**
         * A constant zero duration, typed as a Long expression.
         */
        @JvmField val defaultDuration = Expression.constant(0L)
        @JvmField val idValidator = ListValidator(12)
        @JvmField val tickActionsValidator = ListValidator(13)
        @JvmField val endActionsValidator = TimerValidators.END_ACTIONS
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            ViewJsonUtils.putExpression(
                jsonObject = this,
                key = "duration",
                field = duration
            )
            ViewJsonUtils.putArrayIfNotEmpty(
                key = "end_actions",
                items = endActions,
                into = this
            )
            // id is never null, unlike value_variable, which can reach the same TO_SELF converter
            // as null.
            ViewJsonUtils.putConverted(
                this,
                "id",
                id,
                DIFormatter.TO_SELF
            )
            ViewJsonUtils.putArrayIfNotEmpty(
                key = "tick_actions",
                items = tickActions,
                into = this
            )
            // tickInterval may be null and is passed to putExpression as is, just as duration is.
            ViewJsonUtils.putExpression(
                jsonObject = this,
                key = "tick_interval",
                field = tickInterval
            )
            ViewJsonUtils.putConverted(
                jsonObject = this,
                key = "value_variable",
                value = valueVariable,
                converter = DIFormatter.TO_SELF
            )
        }
    }
}
