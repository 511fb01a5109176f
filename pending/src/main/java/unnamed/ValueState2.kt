/*
 * Wraps a StateValue as a ValueState.
 */
package unnamed

class ValueState2(val value: StateValue) : ValueState()
