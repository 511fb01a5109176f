/*
 * Pairs a div value with the ClickEvent held as its expression resolver.
 */
package unnamed

internal data class DivItemBuilderResult(
    val div: SealedValueBase,
    val expressionResolver: ClickEvent
)
