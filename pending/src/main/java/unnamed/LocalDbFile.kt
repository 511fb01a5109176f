/*
 * Wraps a File with a nullable modification time; the companion's two atomic flags are shared by
 * every instance.
 */
package unnamed

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class LocalDbFile(dbFile: File) : DbFileHolder {
    var lastModified: Long? = null

    val file: File = dbFile

    companion object {
        val migrationStatus = AtomicBoolean(false)
        val deleteStatus = AtomicBoolean(false)
    }
}
