/*
 * Wraps a Payload in a ValueBase subclass, exposed as value.
 */
package unnamed

internal class ValueResult(val value: Payload) : ValueBase()
