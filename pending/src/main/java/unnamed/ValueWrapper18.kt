/*
 * Wraps one SelectElement as a SealedValueBase subclass.
 */
package unnamed

class ValueWrapper18(
    @JvmField val value: SelectElement,
) : SealedValueBase()
