/*
 * Expression node that carries a single GradientValue.
 */
package unnamed

class WrappedValue(
  val value: GradientValue
) : BaseExpression()
