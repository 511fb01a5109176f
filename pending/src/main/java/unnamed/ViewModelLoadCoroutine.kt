/*
 * Runs a request on the cache's data source, passing block to the result callback.
 */
package unnamed

suspend fun CryptoCache.loadWithBlock(block: () -> Unit) {
    val source = dataSource as CacheSourceImpl
    source.runRequest(SourceRequest(source, null), CacheResultCallback(this, 0, block))
}
