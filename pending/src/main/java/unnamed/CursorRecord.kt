/*
 * Exposes one cursor row as identified data: the id is read when the record is created, and the
 * JSON is built on first access.
 */
package unnamed

import android.database.Cursor
import java.io.Closeable
import org.json.JSONObject

internal class CursorRecord(
    fieldMapping: CursorColumns,
    private val cursor: Cursor,
) : IdentifiedData,
    Closeable {
    override val id: String = cursor.getString(fieldMapping.columnIndexOf(cursor, "raw_json_id"))

    /**
     * Built without locking, so it should be read from a single thread.
     */
    override val data: JSONObject by lazy(LazyThreadSafetyMode.NONE) { fieldMapping.inflateFields(cursor) }

    var closed = false
        private set

    override fun close() {
        closed = true
    }
}
