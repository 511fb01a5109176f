/*
 * Caches the result of a calculation in snapshot records and records which state objects the
 * calculation read and at what nesting depth. Reading value first reports this object to the
 * current snapshot's read observer. recalculate then either returns the cached record if it is
 * still valid, replaying its recorded dependencies to the read observer when asked, or runs the
 * calculation again under a DependencyRecorder. A new result goes into a fresh writable record
 * unless the merge policy finds it equivalent to the previous one. Derived state observers get
 * start before and done after both the replay and the recomputation.
 */
package unnamed

private class DerivedState<T>(
    private val policy: StateMergePolicy<Any?>?,
    private val calculation: () -> T
) : StateRecordBase(), StateObject {

    /**
     * Head of the record chain, created with the id of the snapshot that is current at
     * construction and replaced only through setFirstStateRecord.
     */
    private var currentRecord = ResultRecord(Snapshots.currentSnapshot().id())

    override val firstStateRecord: StateRecord
        get() = currentRecord

    /**
     * Returns ov as is when it is valid for du. Otherwise it computes anew. withState is checked
     * only on the valid path, where it asks for the dependencies to be replayed.
     */
    private fun recalculate(
        ov: ResultRecord,
        du: Snapshot,
        withState: Boolean,
        function: () -> Any?
    ): ResultRecord {
        var updated = ov
        if (ov.isValid(this, du)) {
            if (withState) {
                // The observers get start here and done in the finally block, so done still runs
                // if reporting a read throws.
                val observers = androidx.compose.runtime.d.b()
                val started = observers.content
                val startedCount = observers.size
                for (index in 0 until startedCount) {
                    (started[index] as DerivedStateObserver).start()
                }
                try {
                    val dependencies = ov.dependencies
                    val depthRef = CalculationDepth.threadLocal
                    // The per-thread depth counter is created at zero on first use and stored, so
                    // nested derived reads on the same thread share one counter.
                    val depth = (depthRef.get() as IntCounter?) ?: IntCounter(0).also { depthRef.store(it) }
                    val baseDepth = depth.value
                    val keys = dependencies.keys
                    val levels = dependencies.values
                    val metadata = dependencies.metadata
                    // Each metadata long packs eight one-byte slot markers, and lastIndex is the
                    // last group the loop visits.
                    val lastIndex = metadata.size - 2
                    // Walks the occupied slots of the dependency table, reporting each read again
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Enters a group only if some byte is not of the form high bit set and
                            // low bit clear. Inside the group, a byte below 128 marks a slot that
                            // is read.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for every group before lastIndex and 7 for the last
                                // group. For example, with lastIndex 2, group 1 scans 8 slots and
                                // group 2 scans 7, and then the loop breaks below.
                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        // Slot index is group times eight plus slot, so group 1,
                                        // slot 3 is entry 11 of keys and levels.
                                        val index = (group shl 3) + slot
                                        val stateObject = keys[index] as ObservedState
                                        // Each read is reported at the level recorded during the
                                        // calculation, offset by the caller's current depth.
                                        depth.value = baseDepth + levels[index]
                                        val readObserver = du.readObserver()
                                        readObserver?.invoke(stateObject)
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // Restores the caller's depth once all recorded reads have been reported.
                    depth.value = baseDepth
                } finally {
                    val finished = observers.content
                    val finishedCount = observers.size
                    for (index in 0 until finishedCount) {
                        (finished[index] as DerivedStateObserver).done()
                    }
                }
            }
            return ov
        }

        // A fresh map that the recorder fills with this run's dependencies and their levels.
        val pc = DependencyMap()
        val depthRef = CalculationDepth.threadLocal
        val depth = (depthRef.get() as IntCounter?) ?: IntCounter(0).also { depthRef.store(it) }
        val nestedLevel = depth.value
        val observers = androidx.compose.runtime.d.b()
        val started = observers.content
        val startedCount = observers.size
        for (index in 0 until startedCount) {
            (started[index] as DerivedStateObserver).start()
        }
        // While the calculation runs, the depth is one deeper than the caller's, so reads made by
        // nested derived states are recorded at a higher level.
        val calculationLevel = nestedLevel + 1
        val calculated = try {
            depth.value = calculationLevel
            // observe runs function with a DependencyRecorder that gets the outer level, the
            // shared counter and pc. The depth goes back to nestedLevel when it returns.
            val observed = SnapshotObservation.observe(function, DependencyRecorder(nestedLevel, 1, this, depth, pc))
            depth.value = nestedLevel
            observed
        } finally {
            val finished = observers.content
            val finishedCount = observers.size
            for (index in 0 until finishedCount) {
                (finished[index] as DerivedStateObserver).done()
            }
        }

        val lock = Snapshots.lock
        // The choice between keeping ov and writing a new record is made under the snapshot lock.
        synchronized(lock) {
            val snapshot = Snapshots.currentSnapshot()
            val previous = ov.result
            val mergePolicy = policy
            // If the policy finds the new result equivalent, ov keeps its old result and only its
            // dependencies and hash are refreshed. An UNSET previous result or a null policy
            // always leads to a new record.
            if (previous !== ResultRecord.UNSET && mergePolicy != null && mergePolicy.equivalent(calculated, previous)) {
                ov.dependencies = pc
                ov.resultHash = ov.readableHash(this, snapshot)
            } else {
                val first = currentRecord
                // Takes the same lock again. This works because JVM monitors are re-entrant. The
                // new record copies first before its snapshot id is overwritten.
                val record = synchronized(lock) {
                    val writable = Snapshots.newWritableRecord(first, this)
                    writable.assign(first)
                    writable.snapshotId = snapshot.id()
                    writable
                }
                updated = record as ResultRecord
                updated.dependencies = pc
                updated.resultHash = updated.readableHash(this, snapshot)
                updated.result = calculated
            }
        }

        // Only when the thread's counter is back at 0 is the record stamped with the current
        // snapshot id and write count, after objects are notified as initialized.
        val depthAfter = CalculationDepth.threadLocal.get() as IntCounter?
        if (depthAfter != null && depthAfter.value == 0) {
            Snapshots.currentSnapshot().notifyObjectsInitialized()
            synchronized(lock) {
                val snapshot = Snapshots.currentSnapshot()
                updated.validSnapshotId = snapshot.id()
                updated.validSnapshotWriteCount = snapshot.writeCount()
            }
        }

        return updated
    }

    /**
     * Same lookup as the value property, but it does not report the read or replay dependencies,
     * and it returns the whole record instead of the result.
     */
    fun value(): ResultRecord {
        val du = Snapshots.currentSnapshot()
        return recalculate(
            Snapshots.readableIn(currentRecord, du) as ResultRecord,
            du, false, calculation
        )
    }

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            // Reports this derived state itself first. Passing withState true then makes a
            // still-valid record replay its dependencies to the observer.
            val observer = Snapshots.currentSnapshot().readObserver()
            observer?.invoke(this)
            val du = Snapshots.currentSnapshot()
            return recalculate(
                Snapshots.readableIn(currentRecord, du) as ResultRecord,
                du, true, calculation
            ).result as T
        }

    override fun setFirstStateRecord(value: StateRecord) {
        currentRecord = value as ResultRecord
    }

    override fun toString(): String {
        val inTs = Snapshots.current(currentRecord) as ResultRecord
        val record = Snapshots.current(currentRecord) as ResultRecord
        // Shows the cached result only if the record is valid for the current snapshot, and never
        // starts a calculation.
        return "DerivedState(value=" +
                (if (record.isValid(this, Snapshots.currentSnapshot())) record.result.toString() else "<Not calculated>") +
                ")@" + hashCode()
    }
}
