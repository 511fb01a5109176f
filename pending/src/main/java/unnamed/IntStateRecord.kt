/*
 * Snapshot state record holding one Int, which assign copies from another record and create
 * carries into a new snapshot id.
 */
package unnamed

import androidx.compose.runtime.snapshots.StateRecord

internal class IntStateRecord(snapshotId: Long, var value: Int) : StateRecord(snapshotId) {
	override fun assign(value: StateRecord) {
		// The cast throws if a record of another type is passed.
		this.value = (value as IntStateRecord).value
	}

	override fun create(snapshotId: Long) = IntStateRecord(snapshotId, value)
}
