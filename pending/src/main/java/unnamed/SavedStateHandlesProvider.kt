package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import androidx.savedstate.SavedStateRegistry

/**
 * An implementation of `SavedStateProvider` to be used for storing and providing to the user's
 * class
 * the restored state from the previous session with `savedStateHandle`
 *
 * For the user this returned provider will provide once restored state via [restoreState] or an
 * empty one.
 *
 */
internal class SavedStateHandlesProvider(
    private val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {
    private var restored = false
    private var restoredState: Bundle? = null
    private val lazyViewModel =
        synchronizedLazy { viewModelStoreOwner.savedStateHandlesVM }

    /**
     * Starts from the held restored bundle, then adds each handle's state under its key. Empty
     * states are skipped, so a restored entry with that key is kept.
     */
    override fun saveState(): Bundle {
        val bundle = bundleOf()
        restoredState?.let { restoredData ->
            bundle.putAll(restoredData)
        }
        for ((key, saveStateProvider) in lazyViewModel.value.handles) {
            val savedState = saveStateProvider.savedStateProvider().saveState()
            if (!savedState.isEmpty) {
                bundle.putBundle(key, savedState)
            }
        }
        // Clearing the flag lets the next restoreState consume the registry again.
        restored = false
        return bundle
    }

    fun restoreState() {
        // Runs only once until saveState resets the flag.
        if (restored) {
            return
        }
        val restoredData =
            savedStateRegistry.consumeRestoredStateForKey(SAVED_STATE_KEY)
        val bundle = bundleOf()

        // Held data goes in first, so freshly consumed registry data wins on duplicate keys.
        this.restoredState?.let { restoredData -> bundle.putAll(restoredData) }
        restoredData?.let { data -> bundle.putAll(data) }

        this.restoredState = bundle
        restored = true
        // Reading the lazy value forces the saved-state view model to be created now.
        lazyViewModel.value
    }

    companion object {
        private const val SAVED_STATE_KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider"
    }
}
