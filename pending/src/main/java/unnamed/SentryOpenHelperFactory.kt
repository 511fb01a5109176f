/*
 * Creates a DatabaseOpenHelper from the configuration's context, name, callback and no-backup
 * flag, then wraps it in Sentry's SupportSQLiteOpenHelper so database queries are traced by
 * Sentry.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.sentry.android.sqlite.SentrySupportSQLiteOpenHelper

class SentryOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val callback = configuration.callback
        val context = configuration.context
        val flag = configuration.useNoBackup
        val databaseOpenHelper = DatabaseOpenHelper(context, configuration.name, callback, flag)
        return SentrySupportSQLiteOpenHelper.create(databaseOpenHelper)
    }
}
