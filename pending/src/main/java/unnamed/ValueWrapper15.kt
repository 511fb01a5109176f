/*
 * Sealed value variant that wraps a single ImageRequest.
 */
package unnamed

class ValueWrapper15(
    val value: ImageRequest
) : SealedValueBase()
