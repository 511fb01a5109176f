/*
 * Keeps one Float per snapshot record; assign copies another record's value, create clones it
 * under snapshotId.
 */
package unnamed

class FloatStateRecord(snapshotId: Long, myValue: Float) :
    StateRecord(snapshotId) {
    var value: Float = myValue

    override fun assign(value: StateRecord) {
        this.value = (value as FloatStateRecord).value
    }

    override fun create(snapshotId: Long): StateRecord = FloatStateRecord(
        snapshotId,
        value
    )
}
