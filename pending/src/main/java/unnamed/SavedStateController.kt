/*
 * Restores a registry's state from one bundle entry under a fixed key and saves it back.
 * performRestore must run once, before the owner reaches STARTED, and performSave then merges the
 * restored state with each provider's current bundle.
 */
package unnamed

import android.os.Bundle

class SavedStateController(val registry: SavedStateRegistry) {

    val savedStateProvider = SavedStateRegistryFacade(registry)

    fun performRestore(savedState: Bundle?) {
        if (!registry.attached) {
            registry.performAttach()
        }
        val lifecycle = registry.owner.getLifecycle()
        if (lifecycle.getCurrentState().isAtLeast(LifecycleState.STARTED)) {
            throw IllegalStateException(
                "performRestore cannot be called when owner is ${lifecycle.getCurrentState()}"
            )
        }
        check(!registry.restored) { "SavedStateRegistry was already restored." }
        // A null bundle, or one without the key, leaves restoredState null, but restored still
        // becomes true.
        registry.restoredState = savedState?.takeIf { it.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") }?.let { BundleReader.readBundle(it, "androidx.lifecycle.BundlableSavedStateRegistry.key") }
        registry.restored = true
    }

    fun performSave(outBundle: Bundle) {
        SavedStateChecks.verify()
        val bundle2 = BundleFactory.bundleOf()
        val restoredState = registry.restoredState
        // Restored entries go in first, so a provider under the same key overwrites its stale
        // copy, while keys no provider claims survive.
        if (restoredState != null) {
            bundle2.putAll(restoredState)
        }
        synchronized(registry.lock) {
            for ((key, value) in registry.providers.entries) {
                bundle2.putBundle(key, value.saveState())
            }
        }
        if (!bundle2.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2)
        }
    }
}
