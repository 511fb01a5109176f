/*
 * Caches one composable content wrapper per item key and resolves item values, falling back to the
 * provider's pinned items.
 */
package unnamed

class LambdaMemoizer(
    val slotTable: SlotTable,
    val itemProvider: () -> Any?,
) {
    val cache: KeyValueMap<CacheEntry> = KeyValueMap<CacheEntry>()

    // Reuses the cached composable while index and content type stay the same.
    fun wrapComposable(
        key: Any?,
        index: Int,
        content: Any?,
    ): Function2<*, *, *> {
        val entry = cache.get(key) as CacheEntry?
        return if (entry != null && entry.hash == index && entry.arg == content) {
            // The content is built on first use and stored on the entry, so later hits return the
            // same object.
            entry.content ?: ComposableContent(
                818252804,
                ComposeContentLambda(entry.owner, 5, entry), true
            ).also {
                entry.content = it
            }
        } else {
            val newEntry = CacheEntry(this, index, key, content)
            cache.put(key, newEntry)
            newEntry.content ?: ComposableContent(
                818252804,
                ComposeContentLambda(this, 5, newEntry), true
            )
                .also {
                    newEntry.content = it
                }
        }
    }

    /**
     * A null key always yields null; a cached key yields its stored arg, even when that arg is
     * null.
     */
    fun findValue(key: Any?): Any? = if (key == null) null else {
        val entry = cache.get(key)
        if (entry != null) entry.arg else run {
            // On a cache miss the key is looked up among the pinned items, and the key at that
            // position is returned; a key that is not pinned gives null.
            val lazyListItemProvider = itemProvider.invoke() as LazyListItemProvider
            val index = lazyListItemProvider.pinnedItems.indexOf(key)
            if (index == -1) null else lazyListItemProvider.getKey(index)
        }
    }
}
