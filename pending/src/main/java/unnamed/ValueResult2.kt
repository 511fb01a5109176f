/*
 * Holds a single Value as one SealedValueBase case.
 */
package unnamed

class ValueResult2(val value: Value) : SealedValueBase()
