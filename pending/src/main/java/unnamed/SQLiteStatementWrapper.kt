/*
 * Adapts an Android SQLiteStatement to the androidx SupportSQLiteStatement interface by forwarding
 * execution calls to the wrapped statement.
 */
package unnamed

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SQLiteStatementWrapper(val delegate: SQLiteStatement) :
    SqliteProgramWrapper(
        delegate
    ), SupportSQLiteStatement {
    override fun executeUpdateDelete(): Int {
        return delegate.executeUpdateDelete()
    }

    /**
     * Returns the new row ID, or -1 when the insert fails.
     */
    override fun executeInsert(): Long {
        return delegate.executeInsert()
    }
}
