/*
 * Describes one file or directory entry of a zip-style archive: Long and Int fields default to -1
 * and nullable ones to null when unknown, and children lets entries nest.
 */
package unnamed

class FileInfo(
    val canonicalPath: OkioPath,
    val directory: Boolean,
    val comment: String = "",
    val size: Long = -1L,
    val compressedSize: Long = -1L,
    val offset: Long = -1L,
    val level: Int = -1,
    val modifiedTime: Long = -1L,
    val method: Int = -1,
    val version: Int = -1,
    val crc: Long? = null,
    val uncompressedSize: Long? = null,
    val extraLength: Long? = null,
    val diskNumber: Int? = null,
    val internalAttributes: Int? = null,
    val externalAttributes: Int? = null
) {
    val children = ArrayList<FileInfo>()
}
