/*
 * Adapts a lazily created DatabaseHelper to SupportSQLiteOpenHelper. The helper is built on first
 * database access and picks up the write-ahead logging flag last set, later changes go straight to
 * it, and close only touches a helper that exists.
 */
package unnamed

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseOpenHelper(
    context: Context,
    name: String?,
    callback: DatabaseCallback2,
    useNoBackupDirectory: Boolean,
) : SupportSQLiteOpenHelper {
    private val context: Context
    private val callback: DatabaseCallback2
    private val useNoBackupDirectory: Boolean

    override val databaseName: String?

    private val helperLazy: Lazy<DatabaseHelper> = lazy {
        // The flag is read when the helper is first built, so a setting made before any database
        // access still applies.
        DatabaseHelper(this.context, databaseName, this.callback, this.useNoBackupDirectory)
            .also { it.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled) }
    }

    private val helper: DatabaseHelper
        get() = helperLazy.value

    /**
     * Starts false, and the lazy block reads it only once.
     */
    private var writeAheadLoggingEnabled = false

    init {
        this.context = context
        this.databaseName = name
        this.callback = callback
        this.useNoBackupDirectory = useNoBackupDirectory
    }

    override fun close() {
        // Skips creating a helper only to close it, so closing before any access opens nothing.
        if (helperLazy.isInitialized()) {
            helper.close()
        }
    }

    /**
     * The Boolean passed to getDatabase picks writable (true) or readable (false) access.
     */
    override val readableDatabase: SupportSQLiteDatabase
        get() = helper.getDatabase(false)

    override val writableDatabase: SupportSQLiteDatabase
        get() = helper.getDatabase(true)

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        // Forwards only to an existing helper, so this call never forces the helper to be created.
        if (helperLazy.isInitialized()) {
            helper.setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLoggingEnabled = enabled
    }
}
