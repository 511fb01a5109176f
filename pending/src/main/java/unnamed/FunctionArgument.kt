/*
 * Holds an argument's ValueType2 and a variadic flag; data-class equality compares both fields.
 */
package unnamed

data class FunctionArgument(
    val type: ValueType2,
    val isVariadic: Boolean
)
