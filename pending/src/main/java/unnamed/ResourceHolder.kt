/*
 * Owns resources that close releases together. In database mode, compileStatement records each
 * statement it compiles so close can close it, along with any cursors still open in the second
 * list. In HTTP mode, openConnection resolves a URL request to a connection and follows redirects
 * itself. It then stores the final connection so close can disconnect it. The three untyped fields
 * mean different things per mode, so each method casts them to what its mode put there.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import com.google.android.gms.ads.internal.client.zzay
import com.google.android.gms.ads.internal.zzt
import java.io.Closeable
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

// Mode 0 tracks compiled SQLite statements and cursors; mode 1 holds an opened HTTP connection.
class ResourceHolder : Closeable {
    @JvmField
    val mode: Int

    @JvmField
    var source: Any? = null

    @JvmField
    var pending: Any? = null

    @JvmField
    var opened: Any? = null

    /**
     * Selects HTTP mode and leaves all fields null until openConnection fills them.
     */
    constructor() {
        mode = 1
    }

    /**
     * Both lists start empty, so close is harmless before anything is compiled.
     */
    constructor(db: DbConnection) {
        mode = 0
        source = db
        pending = ArrayList<SQLiteStatement>()
        opened = ArrayList<Cursor>()
    }

    fun compileStatement(sql: String): SQLiteStatement {
        val database = source as DbConnection
        val statement: SQLiteStatement = database.mDb.compileStatement(sql)
        (pending as ArrayList<SQLiteStatement>).add(statement)
        return statement
    }

    @Throws(IOException::class)
    fun openConnection(request: UrlRequest): HttpURLConnection {
        source = ConfigSupplier(12)
        pending = request
        (source as ValueSupplier).get() as Int
        val currentRequest = pending as UrlRequest
        zzt.zzx()
        val timeout = zzay.zzc().getFlagValue(AdsFlags.connectionTimeout) as Int
        var url = URL(currentRequest.url)
        var redirects = 0
        // Follows redirects manually, at most 20 times, only over http and https.
        while (++redirects <= 20) {
            val connection = url.openConnection()
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            // The first URL's scheme is checked only here; e.g. a file: URL fails because it does
            // not yield an HttpURLConnection.
            if (connection !is HttpURLConnection) {
                throw IOException("Invalid protocol.")
            }
            val logger = ConnectionLogger()
            logger.logRequest(connection, null)
            connection.instanceFollowRedirects = false
            val responseCode = connection.responseCode
            logger.logResponse(connection, responseCode)
            // Integer division treats every 3xx as a redirect; e.g. 302 / 100 == 3, while 200 /
            // 100 == 2 returns the connection.
            if (responseCode / 100 == 3) {
                // The redirect connection is disconnected before the null check, so it is released
                // even when the header is missing.
                val location = connection.getHeaderField("Location").also { connection.disconnect() }
                    ?: throw IOException("Missing Location header in redirect")
                // Resolving against the current URL lets relative Location values such as "/next"
                // work.
                url = URL(url, location)
                val protocol = url.protocol ?: throw IOException("Protocol is null")
                if (protocol != "http" && protocol != "https") {
                    throw IOException("Unsupported scheme: $protocol")
                }
                AdsLogger.verbose("Redirecting to $location")
                continue
            }
            opened = connection
            return connection
        }
        // Reached only after 20 redirect passes without a non-3xx response.
        throw IOException("Too many redirects (20)")
    }

    /**
     * Database mode quietly closes every statement and every still-open cursor, then clears both
     * lists, so a second close does nothing more. HTTP mode disconnects only a stored final
     * connection.
     */
    override fun close() {
        when (mode) {
            0 -> {
                val statements = pending as ArrayList<SQLiteStatement>
                for (statement in statements) {
                    CloseUtils.closeQuietly(statement)
                }
                statements.clear()
                val cursors = opened as ArrayList<Cursor>
                for (cursor in cursors) {
                    if (!cursor.isClosed) {
                        CloseUtils.closeQuietly(cursor)
                    }
                }
                cursors.clear()
            }
            else -> {
                (opened as HttpURLConnection?)?.disconnect()
            }
        }
    }
}
