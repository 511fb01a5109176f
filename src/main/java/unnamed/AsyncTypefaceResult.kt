/*
 * Data holder for one untyped result, compared by that value.
 */
package unnamed

internal data class AsyncTypefaceResult(
    val result: Any?
)
