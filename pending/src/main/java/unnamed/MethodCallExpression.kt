/*
 * Evaluates a function-call node of an expression tree. Each argument is evaluated first, and its
 * runtime value is mapped to a ValueType. The function is then looked up by token name and those
 * types, and the values are coerced to its parameter types before it executes. Validity from every
 * argument and from the resolved function is recorded on this node through updateValidity.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableException

import org.json.JSONArray
import org.json.JSONObject

class MethodCallExpression(
    val token: Token.FunctionToken,
    val arguments: ArrayList<EvaluableExpression>,
    rawExpression: String
) : EvaluableExpression(rawExpression) {
    /**
     * Concatenates the arguments' dependency lists, with later arguments' names placed first and
     * duplicates kept; with no arguments reduceOrNull yields null, giving an empty list.
     */
    private val variables = arguments.map { it.dependencies }.reduceOrNull { acc, dependencies ->
        dependencies + acc
    } ?: emptyList()

    override fun compute(evaluator: Evaluator): Any? {
        val evaluationContext = evaluator.evaluationContext
        val argsValues = ArrayList<Any?>()
        arguments.forEach {
            val value = evaluator.evaluateExpression(it)
            argsValues.add(value)
            // Records each argument's validity on this node before the function is resolved.
            updateValidity(it.valid)
        }
        val argTypes = argsValues.map {
            when (it) {
                is Long -> ValueType.INTEGER
                is Double -> ValueType.NUMBER
                is Boolean -> ValueType.BOOLEAN
                is String -> ValueType.STRING
                is DateTime -> ValueType.DATETIME
                is ColorValue -> ValueType.COLOR
                is UrlValue -> ValueType.URL
                is JSONObject -> ValueType.DICT
                is JSONArray -> ValueType.ARRAY
                // A null value has no ValueType, so evaluation stops here before function lookup.
                null -> throw EvaluableException("Unable to find type for null")
                else -> throw EvaluableException("Unable to find type for ${it.javaClass.name}")
            }
        }
        val function = try {
            Evaluables.functionProvider.getFunction(token.name, argTypes)
        } catch (e: EvaluableException) {
            val expectedType = token.name
            // Builds call text for the error, with the first value as receiver. For name f and
            // values (x, 2) this gives "x.f(2)"; with one value or none it gives just "f()".
            val foundTypes = if (argsValues.size > 1) {
                argsValues.subList(1, argsValues.size).joinToString(",", "${argsValues.first()}.$expectedType(", ")")
            } else {
                "$expectedType()"
            }
            ErrorReporter.throwEvaluationException(foundTypes, e.message ?: "", e)
        }
        updateValidity(function.isValid)
        // Values are converted toward the resolved function's declared parameter types before
        // execution.
        val convertedArgs = Evaluator.coerceValuesToTypes(function, argsValues)
        return function.execute(evaluationContext, this, convertedArgs)
    }

    override val dependencies: List<String>
        get() = variables

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MethodCallExpression) return false

        if (token != other.token) return false
        if (arguments != other.arguments) return false
        if (rawExpression != other.rawExpression) return false

        return true
    }

    override fun hashCode(): Int {
        var result = token.name.hashCode()
        result = 31 * result + arguments.hashCode()
        result = 31 * result + rawExpression.hashCode()
        return result
    }

    override fun toString(): String {
        val argumentsAsString = if (arguments.size > 1) {
            val args = arguments.subList(1, arguments.size)
            args.joinToString(",", "", "")
        } else {
            ""
        }
        // Renders in method form, with the first argument as receiver and the rest
        // comma-separated; first() requires at least one argument.
        return "${arguments.first()}.${token.name}($argumentsAsString)"
    }
}
