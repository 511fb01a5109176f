/*
 * Acts as the saved-state and view-model store owner on top of a MultiProviderMap, so lookups, key
 * listings and provider registrations all go straight to that map. When constructed, it restores
 * the registry from the entry under the registry key. It then registers a provider under that same
 * key that returns keys(), the map's contents at the time it is called.
 */
package unnamed

import android.os.Bundle

class SavedStateOwnerDelegate(
    val savedStateStore: MultiProviderMap,
) : SavedStateRegistryOwner, ViewModelStoreOwner {
    val savedStateController = SavedStateController(
        SavedStateRestorer(this, { keys() }),
    )
    val lifecycleRegistry = LifecycleRegistry(
        this,
        canBeMainThread = false,
    )

    override val lifecycle: LifecycleSource
        get() = lifecycleRegistry

    override val savedStateRegistry: LifecycleCallback = savedStateController.savedStateProvider

    init {
        val restoredState = savedStateStore.resolve("androidx.savedstate.SavedStateRegistry")
        // A stored value that is null or is not a Bundle reaches performRestore as null.
        savedStateController.performRestore(restoredState as? Bundle)
        savedStateStore.register("androidx.savedstate.SavedStateRegistry", { keys() })
    }

    override fun contains(key: Any): Boolean = savedStateStore.validate(key)

    override fun keys(): Map<String, Any?> = savedStateStore.toMap()

    override fun get(key: String): Any? = savedStateStore.resolve(key)

    override fun registerProvider(key: String, provider: () -> Any?): Cancellable {
        return savedStateStore.register(key, provider)
    }
}
