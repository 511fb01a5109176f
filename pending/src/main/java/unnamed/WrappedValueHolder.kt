package unnamed

/** Holder for a wrapped value. */
class WrappedValueHolder(val value: Value) : ValueHolderBase()
