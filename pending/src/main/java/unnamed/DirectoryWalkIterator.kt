/*
 * Walks one directory level for a file walk. The first step calls onEnter and lists the directory.
 * Each later step returns the next entry, then the directory itself, and the step after that calls
 * onLeave and returns null.
 */
package unnamed

import java.io.File
import kotlin.io.AccessDeniedException

/**
 * Directory state that returns the directory's entries first and the directory itself last.
 */
class DirectoryWalkIterator(val iterator: FileWalkIterator, rootDir: File) : DirectoryState(rootDir) {
    var rootVisited = false
    var fileList: Array<File>? = null
    var fileIndex = 0
    var failed = false

    override fun step(): File? {
        val walk = iterator.walk
        if (!failed && fileList == null) {
            if (walk.onEnter?.invoke(rootDir) == false) {
                return null
            }
            fileList = rootDir.listFiles()
            // A failed listing is reported through onFail once, and the directory itself is still
            // returned.
            if (fileList == null) {
                // Directory listing has failed
                walk.onFail?.invoke(rootDir, AccessDeniedException(rootDir, reason = "Cannot list files in a directory"))
                failed = true
            }
        }
        val files = fileList
        if (files != null && fileIndex < files.size) {
            return files[fileIndex++]
        }
        if (!rootVisited) {
            rootVisited = true
            return rootDir
        }
        walk.onLeave?.invoke(rootDir)
        return null
    }
}
