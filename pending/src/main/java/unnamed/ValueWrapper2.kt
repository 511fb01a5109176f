package unnamed

/**
 * Wraps a single StoredValue as a ValueWrapper.
 */
class ValueWrapper2(val value: StoredValue) : ValueWrapper()
