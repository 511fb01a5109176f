/*
 * Wraps a single ResolvedValue as an ExpressionBase, exposed through value.
 */
package unnamed

internal class ValueHolder3(
    @JvmField val value: ResolvedValue
) : ExpressionBase()
