package unnamed

/**
 * Реестр закрываемых ресурсов по ключам.
 *
 * - [addCloseable] сохраняет ресурс по ключу; прежний ресурс с тем же ключом закрывается.
 *   Если реестр уже очищен, добавляемый ресурс сразу закрывается.
 * - [clear] помечает реестр очищенным, закрывает все ресурсы и затем вызывает [onCleared].
 * - [getCloseable] возвращает ресурс по ключу или `null`.
 *
 * @see CloseableStore
 */
abstract class CloseableRegistry {
    val store = CloseableStore()
    open fun onCleared(){

    }
    fun addCloseable(key: String, closeable: AutoCloseable) {
        store?.run {
            // After clear, a new resource is closed at once instead of stored.
            if (closed) {
                CloseableStore.closeSafely(closeable)
                return
            }

            val previous = synchronized (lock) {
                map.put(
                    key, closeable
                )
            }
            // The replaced resource is closed after the lock is released, so a slow close does not
            // hold the lock.
            CloseableStore.closeSafely(previous)

        }
    }

    fun clear() {
        store?.takeIf { it.closed.not() }?.apply {
            // closed is set first, so a repeated clear skips the closing loop. onCleared still
            // runs on every call.
            closed = true
            synchronized (lock) {
                for (closeable in map.values) {
                    CloseableStore.closeSafely(closeable)
                }

                for (closeable in closeables) {
                    CloseableStore.closeSafely(closeable)
                }
                // Only the closeables list is emptied. The map keeps its entries, so getCloseable
                // can still return a closed resource.
                closeables.clear()
            }
        }
        onCleared()
    }

    fun getCloseable(key: String): AutoCloseable? {
        var result: AutoCloseable? = null
        store?.run {
            synchronized(lock) {
                result = map[key]
            }
        }
        return result
    }


}
