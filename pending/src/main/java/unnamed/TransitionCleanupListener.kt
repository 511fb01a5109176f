/*
 * Transition listener whose end handling depends on which constructor built it, recorded in mode.
 */
package unnamed

import android.view.ViewGroup

/**
 * Removes itself and clears the related bookkeeping once a transition ends.
 */
class TransitionCleanupListener : TransitionListenerBase {
    private val mode: Int
    private val owner: Any?
    private val target: Any?

    constructor(owner: SceneState, target: Cache<*, *>) : super() {
        this.mode = 1
        this.owner = owner
        this.target = target
    }

    constructor(target: Va2, owner: TransitionHandler) : super() {
        this.mode = 0
        this.target = target
        this.owner = owner
    }

    @Suppress("UNCHECKED_CAST")
    override fun onTransitionEnd(transition: Pa2) {
        when (mode) {
            // Mode 0 clears the handler's completed items, then passes this listener to the
            // target's x.
            0 -> {
                val completedItems = (owner as TransitionHandler).completedItems
                completedItems.clear()
                (target as Va2).x(this)
            }
            else -> {
                // Mode 1 looks up the running transitions for the owner's scene root in the cache
                // and drops the one that ended. The cast throws if the cache holds no list for
                // that root.
                val sceneRoot = (owner as SceneState).sceneRoot
                val running = (target as Cache<ViewGroup, *>).get(sceneRoot) as ArrayList<Pa2>
                running.remove(transition)
                transition.x(this)
            }
        }

    }
}
