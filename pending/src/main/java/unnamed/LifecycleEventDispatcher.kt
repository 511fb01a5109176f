/*
 * Adapts three kinds of listener to one LifecycleEventObserver. The constructor used fixes mode,
 * and onStateChanged casts observer and delegate back to match it. Mode 0 forwards each event to
 * the matching DefaultLifecycleObserver callback, then to an optional event observer. Mode 1 waits
 * for ON_START, unregisters itself and fires the callback. Mode 2 calls the cached handlers for
 * the event, then those for ON_ANY.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleEventDispatcher : LifecycleEventObserver {
    // 0: default observer adapter, 1: one-shot start listener, 2: reflective observer
    private val mode: Int
    /**
     * The runtime type depends on mode, and the casts in onStateChanged rely on the pairing each
     * constructor sets.
     */
    private val observer: Any
    private val delegate: Any?

    constructor(defaultLifecycleObserver: DefaultLifecycleObserver, eventObserver: LifecycleEventObserver?) {
        mode = 0
        observer = defaultLifecycleObserver
        delegate = eventObserver
    }

    constructor(lifecycle: Lifecycle, startCallback: StartCallback) {
        mode = 1
        observer = lifecycle
        delegate = startCallback
    }

    constructor(target: LifecycleTarget) {
        mode = 2
        observer = target
        val cache = ObserverInfoCache.instance
        val targetClass = target.javaClass
        // Reuses the cached handler info for the target's class and creates it only when the cache
        // has none.
        delegate = cache.infoByClass[targetClass] ?: cache.createInfo(targetClass, null)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> {
                val defaultObserver = observer as DefaultLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> defaultObserver.onCreate(source)
                    Lifecycle.Event.ON_START -> defaultObserver.onStart(source)
                    Lifecycle.Event.ON_RESUME -> defaultObserver.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> defaultObserver.onPause(source)
                    Lifecycle.Event.ON_STOP -> defaultObserver.onStop(source)
                    Lifecycle.Event.ON_DESTROY -> defaultObserver.onDestroy(source)
                    // ON_ANY serves only as a wildcard for handler lookup, so it is rejected when
                    // it arrives as a real event.
                    Lifecycle.Event.ON_ANY ->
                        throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                (delegate as LifecycleEventObserver?)?.onStateChanged(source, event)
            }
            1 -> {
                // Removing itself before onStarted makes the callback one-shot, because later
                // ON_START events no longer reach it.
                if (event == Lifecycle.Event.ON_START) {
                    (observer as Lifecycle).removeObserver(this)
                    (delegate as StartCallback).onStarted()
                }
            }
            else -> {
                val handlers = (delegate as ObserverCallbackInfo).handlersByEvent
                val target = observer as LifecycleTarget
                ObserverCallbackInfo.invokeHandlers(handlers[event], source, event, target)
                // ON_ANY handlers run after the event-specific ones, for every event.
                ObserverCallbackInfo.invokeHandlers(handlers[Lifecycle.Event.ON_ANY], source, event, target)
            }
        }
    }
}
