/*
 * Wraps any nullable payload; equality and hashing use data.
 */
package unnamed

data class ContentHolder(val data: Any?) : ContentMarker {
    override fun toString(): String = "Content(data=$data)"
}
