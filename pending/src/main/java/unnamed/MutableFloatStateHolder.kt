/*
 * Backs a mutable float with snapshot records. Reads resolve the readable record through
 * ListenerRegistry. Writes take an overwritable record for the current snapshot under the global
 * lock and announce the write only after the lock is released. Two conflicting writes merge only
 * when both hold the same float.
 */
package unnamed

abstract class MutableFloatStateHolder : StateRecordBase(), FloatState, DoubleState {
    lateinit var state: FloatStateRecord

    fun getValue(): Float = (ListenerRegistry.readable(this.state, this) as FloatStateRecord).value

    fun setValue(value: Float) {
        val current = ListenerRegistry.current(this.state) as FloatStateRecord
        // Writing an equal value does nothing: no record is taken and no write is announced.
        if (current.value != value) {
            val record = this.state
            // The record is overwritten under the global lock, the write is announced afterwards
            val snapshot = synchronized(ListenerRegistry.lock) {
                val snapshot = ListenerRegistry.currentSnapshot()
                (ListenerRegistry.overwritableRecord(record, this, snapshot, current) as FloatStateRecord).value = value
                // The snapshot captured inside the lock is returned, so the notification below
                // refers to the snapshot that was written.
                snapshot
            }
            ListenerRegistry.notifyWrite(snapshot, this)
        }
    }

    override fun firstStateRecord(): StateRecord = state
    override fun mergeRecords(
            previousRecords: StateRecord,
            currentRecord: StateRecord,
            readRecord: StateRecord
    ): StateRecord? {
        val current = (currentRecord as FloatStateRecord).value
        val applied = (readRecord as FloatStateRecord).value
        // Returning null marks the conflict as unmergeable. Equal values keep the current record.
        return if (current == applied) currentRecord else null
    }

    override fun assign(value: StateRecord) {
        state = value as FloatStateRecord
    }

    override fun toString(): String = "MutableFloatState(value=${(ListenerRegistry.current(state) as FloatStateRecord).value})@${hashCode()}"
    override fun policy(): StateMergePolicy<Float> = LocationPriority.defaultPolicy
}
