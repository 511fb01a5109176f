/*
 * Implements a snapshot-backed mutable Double whose current record lives in state and is read and
 * written through ListenerRegistry. Reads go through readable, and writes copy into a writable
 * record under ListenerRegistry.lock.
 */
package unnamed

abstract class DoubleStateImpl : StateRecordBase(), StateObject, DoubleState,
    MutableState<Double> {
    final override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // Returns null when the two records hold different values, so the conflicting writes are
        // not merged; if the values are equal, current is kept.
        return if ((current as DoubleStateImplState).value != (applied as DoubleStateImplState).value)
            null
        else current
    }

    final override fun prependStateRecord(value: StateRecord) {
        state = value as DoubleStateImplState
    }

    final override fun toString(): String =
        "MutableDoubleState(value=${(ListenerRegistry.current(state) as DoubleStateImplState).value})@${hashCode()}"

    /**
     * Must be set through prependStateRecord before any read or write, or access throws.
     */
    lateinit var state: DoubleStateImplState

    final override val policy: MutationPolicy<Double>
        get() = LocationPriority.neverEqualPolicy

    final override val firstStateRecord: StateRecord
        get() = state

    override var value: Double
        get() {
            val record = ListenerRegistry.readable(state, this) as DoubleStateImplState
            return record.value
        }
        set(value) {
            val current = ListenerRegistry.current(state) as DoubleStateImplState
            // Skips the write when the value is unchanged; e.g. setting 2.0 over 2.0 does nothing.
            if (current.value != value) {
                val head = state
                val snapshot = synchronized(ListenerRegistry.lock) {
                    val acquired = ListenerRegistry.acquire()
                    (ListenerRegistry.writableRecord(
                        head,
                        this,
                        acquired,
                        current
                    ) as DoubleStateImplState).value = value
                    acquired
                }
                // Called outside the synchronized block, after the lock is released.
                ListenerRegistry.release(snapshot, this)
            }
        }
}
