/*
 * Keeps values in an LRU cache whose behaviour is fixed by the constructor that built it:
 * `variant` 0 or 1, with `owner` cast to match. Variant 0 weighs each entry by its
 * `CacheValue.size`. When the base class reports an entry removed, variant 0 writes its bitmap,
 * extras and size into the owner's backing memory cache. Variant 1 has room for 20 and fills a
 * missing key from the named config of a `ConfigStore`. It reads the result from a copy of that
 * store's cache. Any other variant, and the hooks a variant does not handle, fall through to
 * `LruCacheBase`.
 */
package unnamed

import android.text.TextUtils
import coil.memory.MemoryCache
import java.util.LinkedHashMap

/**
 * Выполняет кэширование в оперативной памяти с помощью LruCache.
 * Вариант 0 хранит значения кэша изображений и при вытеснении передаёт их в
 * [BitmapMemoryCache.backingMemoryCache]; вариант 1 создаёт записи по имени из [ConfigStore].
 */
class BitmapLruCache : LruCacheBase<Any, Any> {
    /**
     * Only 0 or 1 is ever assigned; every override switches on it, so it must agree with the type
     * of `owner`.
     */
    @JvmField val variant: Int
    @JvmField val owner: Any

    constructor(configStore: ConfigStore) : super(20) {
        variant = 1
        owner = configStore
    }

    /**
     * Called for a key that is not cached. The key must be a String naming a config with at least
     * one item, otherwise null is returned and nothing is cached.
     */
    override fun create(key: Any): Any? {
        when (variant) {
            1 -> {
                val name = key as String
                Checks.checkNotEmpty(name)
                val store = owner as ConfigStore
                // The thread check runs before `configs` is read or a config is applied.
                store.checkThread()
                Checks.checkNotEmpty(name)
                if (!TextUtils.isEmpty(name)) {
                    val config = store.configs[name] as Config?
                    if (config != null && config.size() != 0) {
                        if (store.configs.containsKey(name) && store.configs[name] != null) {
                            store.applyConfig(name, store.configs[name] as Config)
                        } else {
                            store.loadConfig(name)
                        }
                        val cache = store.cache
                        // Копия содержимого кэша, снятая под его блокировкой
                        val snapshot = synchronized(cache.lock) {
                            val copy = LinkedHashMap<Any?, Any?>(cache.store.map.entries.size)
                            for (entry in cache.store.map.entries) {
                                copy[entry.key] = entry.value
                            }
                            copy
                        }
                        // The lookup runs on the copy after the lock is released; an absent name
                        // gives null, and a non-`CachedEntry` value makes the cast throw.
                        return snapshot[name] as CachedEntry?
                    }
                }
                return null
            }
            else -> return super.create(key)
        }
    }

    /**
     * Variant 0 unpacks the removed `CacheValue` so the backing cache keeps the bitmap with its
     * extras and size.
     */
    override fun entryRemoved(key: Any, oldValue: Any, newValue: Any?) {
        when (variant) {
            0 -> {
                val cacheKey = key as MemoryCache.Key
                val removed = oldValue as CacheValue
                ((owner as BitmapMemoryCache).backingMemoryCache as BackingMemoryCache)
                    .set(cacheKey, removed.bitmap, removed.extras, removed.size)
            }
            else -> super.entryRemoved(key, oldValue, newValue)
        }
    }

    /**
     * Capacity is counted in these sizes, so `maxSize` must use the same unit as
     * `CacheValue.size`.
     */
    override fun sizeOf(key: Any, value: Any): Int {
        return when (variant) {
            0 -> (value as CacheValue).size
            else -> super.sizeOf(key, value)
        }
    }

    constructor(maxSize: Int, memoryCache: BitmapMemoryCache) : super(maxSize) {
        variant = 0
        owner = memoryCache
    }
}
