/*
 * Yields a directory's own entry first, then its children one per call, and finally null. The root
 * is skipped when the enter callback rejects it; children are listed on the call after the root,
 * and a listing failure is reported to the fail callback.
 */
package unnamed

import java.io.File
import kotlin.io.AccessDeniedException

class FileTreeIterator(val walker: DirectoryWalker, rootDir: File) :
        RootDirBase(rootDir) {

    override fun getFile(): File? {
        if (!rootVisited) {
            val onEnter = (walker.options as WalkOptions).onEnter
            if (onEnter != null && !onEnter(file)) return null
            rootVisited = true
            return file
        } else {
            val list = fileList
            if (list != null) {
                if (fileIndex < list.size) {
                    return list[fileIndex++]
                }
            }
            else {
                // The children are listed once, on the first call after the root itself
                fileList = file.listFiles()
                if (fileList == null) {
                    val onFail = (walker.options as WalkOptions).onFail
                    onFail?.invoke(file, AccessDeniedException(file, reason = "Cannot list files in a directory"))
                }

                if (fileList?.isNotEmpty() == true) {
                    return fileList!![fileIndex++]
                }
            }

            (walker.options as WalkOptions).onLeave?.invoke(file)
            return null
        }
    }

    var rootVisited: Boolean = false
    var fileList: Array<File>? = null
    var fileIndex: Int = 0
}
