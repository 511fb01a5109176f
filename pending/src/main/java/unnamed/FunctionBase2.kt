/*
 * Base for impure array functions: kind 1 takes an array, an integer and a value of the result
 * type, while any other kind takes only the array and the integer.
 */
package unnamed

abstract class FunctionBase2(final override val resultType: ValueType2, val kind: Int) :
    ExpressionFunction() {

    override val argumentTypes =
        if (kind == 1) {
            listOf(FunctionArgument(ValueType2.ARRAY, false), FunctionArgument(ValueType2.INTEGER, false), FunctionArgument(resultType, false))
        } else listOf(
            FunctionArgument(ValueType2.ARRAY, false),
            FunctionArgument(ValueType2.INTEGER, false)
        )
    final override val isPure: Boolean
        get() = false
}
