/*
 * Lazily creates a single DelegatingDataSource per delegate through DataStores.create, with
 * double-checked locking on lock so concurrent first reads build it only once.
 */
package unnamed

import android.content.Context

class DataStoreDelegate(
    @JvmField val name: String,
    @JvmField val corruptionHandler: CorruptionHandler?,
    @JvmField val produceMigrations: (Context) -> List<Any?>,
    @JvmField val scope: CoroutineScope) : PropertyDelegate<Context, DelegatingDataSource> {
    /**
     * Volatile so the unlocked first check sees an instance fully published by another thread.
     */
    @Volatile
    @JvmField
    var instance: DelegatingDataSource? = null
    @JvmField
    val lock = Any()

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): DelegatingDataSource {
        return instance ?: synchronized(lock) {
            if (instance == null) {
                // Migrations and the file producer get the application context, not the caller's.
                val applicationContext = thisRef.applicationContext
                instance = DataStores.create(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                    FileProducer(applicationContext, 27, this)
                )
            }
            instance!!
        }
    }
}
