/*
 * Maps lifecycle states to events; unlisted states give null.
 */
package unnamed

/**
 * Event leaving this state upward, so CREATED gives ON_START.
 */
fun LifecycleState.upEvent(): LifecycleEvent? {
    return when (this) {
        LifecycleState.INITIALIZED -> LifecycleEvent.ON_CREATE
        LifecycleState.CREATED -> LifecycleEvent.ON_START
        LifecycleState.STARTED -> LifecycleEvent.ON_RESUME
        else -> null
    }
}

/**
 * Event that reaches this state from below, so CREATED gives ON_CREATE.
 */
fun LifecycleState.upEventFromInitialized(): LifecycleEvent? {
    return when (this) {
        LifecycleState.CREATED -> LifecycleEvent.ON_CREATE
        LifecycleState.STARTED -> LifecycleEvent.ON_START
        LifecycleState.RESUMED -> LifecycleEvent.ON_RESUME
        else -> null
    }
}

/**
 * Event leaving this state downward, so CREATED gives ON_DESTROY.
 */
fun LifecycleState.downEvent(): LifecycleEvent? {
    return when (this) {
        LifecycleState.RESUMED -> LifecycleEvent.ON_PAUSE
        LifecycleState.STARTED -> LifecycleEvent.ON_STOP
        LifecycleState.CREATED -> LifecycleEvent.ON_DESTROY
        else -> null
    }
}
