/*
 * BaseExpression variant that carries a single ValueExpression as its value.
 */
package unnamed

class WrappedValue2(
    val value: ValueExpression
) : BaseExpression()
