/*
 * Holds restore state for a SavedStateRegistryOwner and attaches to it once. performAttach runs
 * the onAttach callback and then adds a lifecycle observer that is bound to this object.
 */
package unnamed

import android.os.Bundle

import java.util.LinkedHashMap

class SavedStateRestorer(
    @JvmField val owner: SavedStateRegistryOwner,
    @JvmField val onAttach: SwitchCallable
) {
    @JvmField
    var attached = false

    @JvmField
    var restoredState: Bundle? = null

    @JvmField
    var restorePending = false

    @JvmField
    val components = TaggedObject(24)

    @JvmField
    val providers = LinkedHashMap<Any?, Any?>()

    @JvmField
    var savingEnabled = true

    fun performAttach() {
        val owner: LifecycleOwner = this.owner
        // Attaching is allowed only while the owner's lifecycle is still INITIALIZED, and only
        // once. Breaking either rule throws IllegalStateException before onAttach runs.
        check(owner.lifecycle.currentState == LifecycleState.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        if (attached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }
        onAttach()
        owner.lifecycle.addObserver(LifecycleCallback(this, 3))
        attached = true
    }

}
