/*
 * Wraps a single ContentValue as a SealedValueBase subtype.
 */
package unnamed

class ValueHolder11(value: ContentValue) : SealedValueBase() {
    @JvmField
    val value: ContentValue = value
}
