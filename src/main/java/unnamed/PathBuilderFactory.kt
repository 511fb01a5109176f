package unnamed

/** Builds the path part of a signed request. */
object PathBuilderFactory {
    /** The encoded path followed by its query (`?a=1`, or empty). */
    @JvmStatic
    fun joinPath(path: String, query: String): String = path + query
}
