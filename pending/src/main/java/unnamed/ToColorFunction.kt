/*
 * Exposes a color component function as an expression function whose first argument is the color
 * as a #AARRGGBB string. eval parses that string, wraps the result in Color3 and forwards it to
 * componentFunction, adding the new value when in setter mode. mode is fixed by the chosen
 * constructor. It selects either a one-argument reader that returns a number or a two-argument
 * writer that returns a color.
 */
package unnamed

abstract class ToColorFunction : ExpressionFunction {
    // 0: reads a component of a color, 1: replaces a component of a color
    @JvmField val mode: Int
    @JvmField val componentFunction: ExpressionFunction
    @JvmField val declaredArguments: List<DeclaredArgument>
    @JvmField val valueType: ValueType2
    /**
     * Set to true by both constructors.
     */
    @JvmField val pure: Boolean

    constructor(componentGetter: ColorComponentFunction) : super() {
        mode = 0
        componentFunction = componentGetter
        declaredArguments = ListBuilders.singletonList2(DeclaredArgument(ValueType2.STRING, false))
        valueType = ValueType2.NUMBER
        pure = true
    }

    /**
     * The marker's value is ignored; its presence only selects this setter overload.
     */
    constructor(componentSetter: ColorComponentFunction, marker: Byte) : super() {
        mode = 1
        componentFunction = componentSetter
        declaredArguments = listOf(
            DeclaredArgument(ValueType2.STRING, false),
            DeclaredArgument(ValueType2.NUMBER, false)
        )
        valueType = ValueType2.COLOR
        pure = true
    }

    override fun eval(
        evaluationContext: EvaluationContext,
        expressionContext: EvaluableExpression,
        args: List<Any?>
    ): Any? {
        when (mode) {
            0 -> {
                val colorString = args.first() as String
                // A string that fails to parse goes to ErrorReporter2.reportFailure with the
                // function name and the original args.
                val col = try {
                    ColorParser.parse(colorString)
                } catch (e: IllegalArgumentException) {
                    ErrorReporter2.reportFailure(name(), args, "Unable to convert value to Color, expected format #AARRGGBB.", e)
                }

                val componentArgs = ListBuilders.singletonList2(Color3(col))
                return (componentFunction as ColorComponentFunction).call(evaluationContext, expressionContext, componentArgs)
            }
            else -> {
                val colorString = args[0] as String
                val col = try {
                    ColorParser.parse(colorString)
                } catch (e: IllegalArgumentException) {
                    ErrorReporter2.reportFailure(name(), args, "Unable to convert value to Color, expected format #AARRGGBB.", e)
                }

                // The new component value passes through unchecked as the second argument, after
                // the parsed color.
                val componentArgs = listOf(Color3(col), args[1])
                return (componentFunction as ColorComponentFunction).call(evaluationContext, expressionContext, componentArgs)
            }
        }
    }

    /**
     * Both branches return the same field; the difference between modes lies in what each
     * constructor stored. The same holds for resultType and isPure.
     */
    override fun declaredArgs(): List<DeclaredArgument> {
        return when (mode) {
            0 -> declaredArguments
            else -> declaredArguments
        }
    }

    override fun resultType(): ValueType2 {
        return when (mode) {
            0 -> valueType
            else -> valueType
        }
    }

    override fun isPure(): Boolean {
        return when (mode) {
            0 -> pure
            else -> pure
        }
    }
}
