/*
 * Implements the getOptColorFromDict expression function. It declares a string, a dictionary and
 * an optional string argument and returns a COLOR. It first tries a color taken from the
 * dictionary and then tries the first argument as color text, raising an error if neither parses.
 */
package unnamed

object GetOptColorFromDictFunction : ExpressionFunction() {
    @JvmField
    val parameters: List<FunctionArgument> =
        ArrayUtils.listOf(
            arrayOf(FunctionArgument(ValueType2.STRING, false),
                FunctionArgument(ValueType2.DICT, false),
                FunctionArgument(ValueType2.STRING, true)))
    @JvmField
    val returnType: ValueType2 = ValueType2.COLOR

    override fun getDeclaredArgs(): List<FunctionArgument> {
        return parameters
    }

    override fun getResultType(): ValueType2 {
        return returnType
    }

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any?>,
    ): Any {
        val urlParam = args[0] as String
        // The first attempt uses the value getDictValue finds for these arguments, but only if
        // that value is a String; any other value gives null here.
        var numericColor = FunctionCallHelper.parseColorOrNull(
            JsonArgsHelper.getDictValue(args, urlParam, false) as? String)
        if (numericColor == null) {
            // The second attempt parses the first argument itself as the color.
            numericColor = FunctionCallHelper.parseColorOrNull(urlParam)
            if (numericColor == null) {
                // When both attempts fail, throwError reports the expected #AARRGGBB format
                // together with the arguments. The throw after it runs only if throwError returns.
                JsonArgsHelper.throwError("getOptColorFromDict",
                    "Unable to convert value to Color, expected format #AARRGGBB.",
                    args)
                throw KotlinNullPointerException()
            }
        }
        return numericColor
    }

    override fun isPure(): Boolean {
        return false
    }

    override fun getName(): String {
        return "getOptColorFromDict"
    }
}
