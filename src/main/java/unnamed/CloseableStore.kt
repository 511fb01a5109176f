package unnamed

/** The resources of a CloseableRegistry: keyed ones in [map], the others in [closeables]. */
class CloseableStore {
    val lock = Any()
    val map = HashMap<String, AutoCloseable>()
    val closeables = LinkedHashSet<AutoCloseable>()

    @Volatile
    var closed = false

    companion object {
        @JvmStatic
        fun closeSafely(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
