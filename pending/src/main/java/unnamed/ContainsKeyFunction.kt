/*
 * Expression function that checks whether a JSON dictionary has a given key, taking a dict and a
 * string and returning a boolean.
 */
package unnamed

import org.json.JSONObject

object ContainsKeyFunction : ExpressionFunction() {
    override val name = "containsKey"

    @JvmField
    val argTypes = Lists.of(
        FunctionArgument(ValueType2.DICT, false), FunctionArgument(ValueType2.STRING, false)
    )

    @JvmField
    val returnType = ValueType2.BOOLEAN

    override val isVariadic = false

    override fun evaluate(
        evaluationContext: EvaluationContext, expressionContext: EvaluableExpression, args: List<Any?>
    ): Any {
        val dict = args[0] as JSONObject
        val key = args[1] as String
        // JSONObject.has tests only key presence, so a key mapped to JSONObject.NULL still gives
        // true.
        return dict.has(key)
    }

    override fun getArgTypes(): List<FunctionArgument> {
        return argTypes
    }

    override fun getResultType(): ValueType2 {
        return returnType
    }
}
