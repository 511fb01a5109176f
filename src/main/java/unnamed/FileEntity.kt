/*
 * Mutable file record; changing a field also changes its equals and hashCode.
 */
package unnamed

data class FileEntity(
    var type: String?,
    var path: String
)
