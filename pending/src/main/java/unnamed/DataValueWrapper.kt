/*
 * Wraps a DataValue so it can be passed as a SealedValueBase.
 */
package unnamed

internal class DataValueWrapper(val value: DataValue) : SealedValueBase()
