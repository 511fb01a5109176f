/*
 * Holds a snapshot record for a persistent list plus its size and modification count, and assign
 * copies another record's three fields while holding sync.
 */
package unnamed

class StateListRecord<T>(
    snapshotId: Long,
    stateList: PersistentList<T>
) : StateRecord(snapshotId) {
    @JvmField
    var stateList: PersistentList<T> = stateList

    @JvmField
    var size = 0

    @JvmField
    var modificationCount = 0

    override fun assign(value: StateRecord) {
        synchronized(sync) {
            @Suppress("UNCHECKED_CAST")
            value as StateListRecord<T>

            stateList = value.stateList
            size = value.size
            modificationCount = value.modificationCount
        }
    }

    /**
     * A new record gets only stateList; its size and modificationCount start at 0.
     */
    override fun create(snapshotId: Long): StateRecord = StateListRecord(snapshotId, stateList)
}
