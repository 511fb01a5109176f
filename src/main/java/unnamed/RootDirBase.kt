/*
 * Abstract StorageRoot base that passes its root directory straight through.
 */
package unnamed

import java.io.File

abstract class RootDirBase(rootDir: File) : StorageRoot(rootDir)
