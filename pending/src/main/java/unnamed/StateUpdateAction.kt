/*
 * Applies a new state, key, listener, value and extras to a ViewState2 when invoked, and records
 * whether the state or the key changed. Only such a change cancels the target's pending
 * registration and notifies it.
 */
package unnamed

class StateUpdateAction(
    target: ViewState2,
    source: StateListener,
    newState: StateKey,
    newKey: String?,
    value: Any?,
    extras: Array<Any?>?
) : () -> Unit {
    val target: ViewState2
    val source: StateListener
    val newState: StateKey?
    val newKey: String?
    val value: Any?
    val extras: Array<Any?>?

    override fun invoke() {
        var changed = false
        // The state is compared by reference, so an equal but distinct StateKey still counts as a
        // change.
        if (target.state !== newState) {
            target.state = newState
            changed = true
        }
        // The key is compared with equals, so a new String holding the same text is no change.
        if (target.key != newKey) {
            target.key = newKey
            changed = true
        }
        // Listener, value and extras are always overwritten, but they alone never trigger the
        // pending reset below.
        target.listener = source
        target.value = value
        target.extras = extras
        // A pending registration made for the old state or key is dropped and redone
        if (target.pending != null && changed) {
            target.pending!!.removeListener()
            target.pending = null
            target.notifyChanged()
        }
    }

    init {
        this.target = target
        this.source = source
        this.newState = newState
        this.newKey = newKey
        this.value = value
        this.extras = extras
    }
}
