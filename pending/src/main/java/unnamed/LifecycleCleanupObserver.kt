/*
 * Clears the given Cleaner when the observed owner is destroyed, after the default onDestroy
 * handling.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCleanupObserver(
    private val cleaner: Cleaner
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cleaner.clear()
    }
}
