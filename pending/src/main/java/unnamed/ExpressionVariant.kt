/*
 * Wraps a fixed-page-width JSON value as one variant of ExpressionBase2.
 */
package unnamed

class ExpressionVariant(
    val value: FixedPageWidthJson
) : ExpressionBase2()
