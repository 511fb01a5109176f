/*
 * Snapshot-aware mutable Int state. Reads use the record readable for this object. Writes take the
 * snapshot lock to change an overwritable record and then notify the snapshot of the write.
 */
package unnamed

internal abstract class IntStateImpl : StateRecordBase(), MutableIntHolder, SnapshotMutableState<Int>, StateObject {
    override val policy: StateMergePolicy<Int> get() = StatePolicies.structural

    var intValue: Int
        get() = (Snapshots.readableFor(state, this) as IntStateRecord).value
        set(value) {
            val current = Snapshots.current(state) as IntStateRecord
            // Writing an equal value changes no record and sends no write notification.
            if (current.value != value) {
                val record = state
                val snapshot = synchronized(Snapshots.lock) {
                    val snapshot = Snapshots.currentSnapshot()
                    (Snapshots.overwritableRecord(record, this, snapshot, current) as IntStateRecord).value = value
                    snapshot
                }
                // The notification is sent only after the lock has been released.
                Snapshots.notifyWrite(snapshot, this)
            }
        }

    override var value: Int
        get() = intValue
        set(value) {
            intValue = value
        }

    override val firstStateRecord: StateRecord
        get() = state

    override fun mergeRecords(
        previous: StateRecord,
        p1: StateRecord,
        p2: StateRecord
    ): StateRecord? {
        // A merge succeeds only when both competing records hold the same value, in which case p1
        // is returned. Different values give null, and previous is never looked at.
        return if ((p1 as IntStateRecord).value == (p2 as IntStateRecord).value) p1 else null
    }

    override fun setFirstStateRecord(value: StateRecord) {
        state = value as IntStateRecord
    }

    /**
     * Must be set before any read or write, or access throws UninitializedPropertyAccessException.
     */
    lateinit var state: IntStateRecord

    override fun toString(): String =
        "MutableIntState(value=${(Snapshots.current(state) as IntStateRecord).value})@${hashCode()}"
}
