package unnamed

/**
 * Wraps a single StoredValue as one case of the sealed ValueWrapper14.
 */
class ValueWrapper2(val value: StoredValue) : ValueWrapper14()
