/*
 * Adapts an Android SQLiteProgram to SqliteStatementBinder by forwarding every bind call and close
 * to the delegate with the same index and value. Indices follow SQLiteProgram's 1-based parameter
 * numbering. All overrides are final, so subclasses can add members but not change this
 * forwarding.
 */
package unnamed

import android.database.sqlite.SQLiteProgram

open class SqliteProgramWrapper(val delegate: SQLiteProgram) : SqliteStatementBinder {
    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    /**
     * Call [SQLiteProgram.close] on the [delegate].
     */
    final override fun close() {
        delegate.close()
    }
}
