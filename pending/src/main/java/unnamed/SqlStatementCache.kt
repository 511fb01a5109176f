/*
 * Hands out compiled SQLite statements for the SQL that a subclass supplies through createSql.
 * With a database, one statement is compiled lazily and shared. acquire claims it through the
 * inUse flag and release frees it, so each acquire is paired with a release. A caller that finds
 * the shared statement taken gets a freshly compiled one instead.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteStatement
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

// The size constructor reuses the same fields for a float array of pairs and an int array.
abstract class SqlStatementCache {
    val inUse: Serializable
    val lazyStatement: Serializable
    var db: Any? = null

    constructor(database: LocalDatabase) {
        db = database
        inUse = AtomicBoolean(false)
        lazyStatement = lazy {
            val sql = createSql()
            database.checkNotMainThread()
            database.checkNotInTransaction()
            database.openHelper().writableDatabase.compileStatement(sql)
        } as Serializable
    }

    constructor(size: Int) {
        inUse = FloatArray(size * 2) as Serializable
        lazyStatement = IntArray(size) as Serializable
    }

    open fun acquire(): SupportSQLiteStatement {
        val database = db as LocalDatabase
        database.checkNotMainThread()
        val value: SupportSQLiteStatement
        // Only the caller that flips inUse from false to true gets the shared statement; any other
        // caller compiles its own.
        if ((inUse as AtomicBoolean).compareAndSet(false, true)) {
            value = (lazyStatement as Lazy<*>).value as SupportSQLiteStatement
        } else {
            val sql = createSql()
            database.checkNotMainThread()
            database.checkNotInTransaction()
            value = database.openHelper().writableDatabase.compileStatement(sql)
        }
        return value
    }

    open fun release(statement: SupportSQLiteStatement) {
        // Statements other than the shared one leave the flag unchanged, so releasing a freshly
        // compiled statement never frees the shared one.
        if (statement === (lazyStatement as Lazy<*>).value as SupportSQLiteStatement) {
            (inUse as AtomicBoolean).set(false)
        }
    }

    abstract fun notifyChanged()

    abstract fun createSql(): String

    abstract fun start()

    abstract fun accept(input: Payload)

    abstract fun finish()

    abstract fun reset()

    abstract fun clear()
}
