/*
 * Runs SQL on a SQLiteDatabase and on close releases it under the DatabasePool's lock, taken from
 * the pool's primary component. For the pool's primary or secondary database, close drops the
 * calling thread from that database's thread set. Once that set is empty, it calls close once per
 * recorded open count. Any other database is closed at once.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

import java.io.Closeable

internal class DatabaseConnection(private val pool: ComponentHolder, private val mDb: SQLiteDatabase, mOpenCloseInfo: OpenCloseInfo): Closeable{
    fun execSQL(sql: String)= mDb.execSQL(sql)


    override fun close() {
        val pool = pool.primary as DatabasePool
        synchronized(pool) {
            // Shared databases are closed only after the last thread using them has released them.
            when (mDb) {
                pool.primaryDb -> {
                    pool.primaryThreads.remove(Thread.currentThread())
                    if (pool.primaryThreads.isEmpty()) {
                        // The decrement happens after the check, so with openCount 2 the loop
                        // calls close twice.
                        while (pool.openCount-- > 0) {
                            pool.primaryDb!!.close()
                        }
                    }
                }
                pool.secondaryDb -> {
                    pool.secondaryThreads.remove(Thread.currentThread())
                    if (pool.secondaryThreads.isEmpty()) {
                        while (pool.secondaryOpenCount-- > 0) {
                            pool.secondaryDb!!.close()
                        }
                    }
                }
                else -> {
                    mDb.close()
                }
            }
        }
    }
}
