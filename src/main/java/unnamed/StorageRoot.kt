/*
 * Base holding a root File; subclasses return a file from getFile, or null.
 */
package unnamed

import java.io.File

abstract class StorageRoot(val root: File) {

    abstract fun getFile(): File?
}
