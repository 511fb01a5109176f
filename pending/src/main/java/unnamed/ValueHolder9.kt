/*
 * A Variable subclass that carries a single StoredValue fixed at construction.
 */
package unnamed

class ValueHolder9(val value: StoredValue) : Variable()
