/*
 * A snapshot-aware mutable value: its value is kept in a chain of StateStateRecord entries, and
 * reads and writes go through ListenerRegistry to pick the record for the current snapshot. The
 * policy decides when two values count as the same, both for writes and when merging concurrent
 * changes.
 */
package unnamed

abstract class MutableStateImpl(initialValue: Any?, override val policy: StateMergePolicy<Any?>) : StateRecordBase(), PolicyMutableState {
    var stateRecord: StateStateRecord

    init {
        val snapshot = ListenerRegistry.currentSnapshot()
        val record = StateStateRecord(snapshot.id, initialValue)
        // Outside the global snapshot, a second record with id 1 is chained after the first, and
        // both hold initialValue.
        if (snapshot !is GlobalSnapshotScope) {
            record.next = StateStateRecord(1, initialValue)
        }
        stateRecord = record
    }

    override fun firstRecord(): StateRecord = stateRecord

    override var value: Any?
        get() = (ListenerRegistry.readRecord(stateRecord, this) as StateStateRecord).value
            set(value) {
                val current = ListenerRegistry.currentRecord(stateRecord) as StateStateRecord
                // A write that the policy deems equivalent to the current value updates no record
                // and calls no notifyWrite.
                if (!policy.equivalent(current.value, value))
                {
                    val record = stateRecord
                    val snapshot: SnapshotScope
                    // The snapshot is read and the writable record is written under the registry
                    // lock; notifyWrite below runs after the lock is released.
                    synchronized(ListenerRegistry.lock) {
                        snapshot = ListenerRegistry.currentSnapshot()
                        (ListenerRegistry.writableRecord(record, this, snapshot, current) as StateStateRecord).value = value
                    }
                    ListenerRegistry.notifyWrite(snapshot, this)
                }
            }

    override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? {
        val previousRecord = previous as StateStateRecord
        // A merge succeeds only when the current and applied values are equivalent, and it keeps
        // current; otherwise it returns null.
        return if (!policy.equivalent((current as StateStateRecord).value, (applied as StateStateRecord).value)) {
            null
        } else {
            current
        }
    }

    override fun replaceFirstRecord(record: StateRecord) {
        stateRecord = record as StateStateRecord
    }

    override fun toString(): String {
        val current = ListenerRegistry.currentRecord(stateRecord) as StateStateRecord
        return "MutableState(value=${current.value})@${hashCode()}"
    }
}
