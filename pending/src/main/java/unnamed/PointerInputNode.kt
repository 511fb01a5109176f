/*
 * Connects pointer events to suspending handler coroutines. onPointerEvent starts the handler job
 * lazily, then resumes every registered handler waiting on the current pass. It remembers the last
 * event that still has a pointer down. awaitPointerEventScope registers a TimeoutScope in handlers
 * and starts the given block. Configuration changes, density changes and detach cancel the job
 * with PointerInputResetException. onCancelPointerInput sends a synthetic release of any pressed
 * pointers through all three passes.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputResetException
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastMap
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PointerInputNode(
    var key1: Any?,
    var key2: Any?,
    var keys: Array<out Any?>?,
    var pointerInputHandler: PointerInputEventHandler
) : BaseLifecycleObserver(), PointerEventListener, Density2, LifecycleListener {

    /**
     * This is null until the first pointer event launches the handler. cancelPointerInput sets it
     * back to null, so the next event relaunches it.
     */
    var pointerInputJob: Job? = null

    /**
     * This holds the last event that had at least one pointer not up, and is null once all
     * pointers are up.
     */
    var changesToDispatch: LifecycleEvent? = null
    var lastEvent: LifecycleEvent = PointerEvents.EMPTY
    /**
     * This registers every scope from awaitPointerEventScope. handlerLock is the same object, used
     * as the monitor.
     */
    val handlers = Counter<TimeoutScope?>(arrayOfNulls(16))
    val handlerLock = handlers
    /**
     * This is a per-dispatch snapshot of handlers. A handler registered while events are being
     * resumed only sees later events.
     */
    val activeHandlers = Counter<TimeoutScope?>(arrayOfNulls(16))
    var timestamp = 0L

    override fun onCancelPointerInput() {
        // The synthetic release is sent only when some pointer is still pressed.
        val changes = changesToDispatch ?: return
        if (changes.changes.fastAny { it.pressed }) {
            // Рассылаем обработчикам копии изменений с отпущенными указателями
            val newChanges =
                changes.changes.fastMap {
                    // Each change is copied with false as its fourth argument, giving the release
                    // the comment above describes, at the change's own time and position.
                    ActionSource(
                        it.id,
                        it.uptimeMillis,
                        it.position,
                        false,
                        it.pressure,
                        it.uptimeMillis,
                        it.position,
                        it.pressed,
                        it.pressed,
                        it.type,
                        0L
                    )
                }
            val internalPointerEvent = LifecycleEvent(newChanges, null)
            lastEvent = internalPointerEvent
            // The synthetic event goes through the same pass order as a real one: Initial, then
            // Main, then Final.
            dispatchPointerEvent(internalPointerEvent, ThreadMode.Initial)
            dispatchPointerEvent(internalPointerEvent, ThreadMode.Main)
            dispatchPointerEvent(internalPointerEvent, ThreadMode.Final)
            // This is cleared so that a second cancel sends nothing.
            changesToDispatch = null
        }
    }

    override val density: Float
        get() = HexUtil.requireLayoutNode(this).currentDensity.density

    override val scaleFactor: Float
        get() = HexUtil.requireLayoutNode(this).currentDensity.scaleFactor

    override fun onConfigurationChange() {
        // Any configuration or density change restarts the handler job. The next pointer event
        // relaunches it.
        cancelPointerInput()
    }

    override fun onDensityChange() {
        cancelPointerInput()
    }

    override fun onDetach() {
        cancelPointerInput()
        super.onDetach()
    }


    suspend fun awaitPointerEventScope(
        block: suspend TimeoutScope.() -> Unit
    ): Any? {
        // The block runs as a new coroutine with timeoutScope as both receiver and completion, so
        // the scope is told when the block finishes.
        return suspendCancellableCoroutine { co ->
            val timeoutScope =
                TimeoutScope(this, co)
            // Registering and starting under the lock keeps a concurrent dispatch from taking its
            // snapshot between these two steps.
            synchronized(handlerLock) {
                handlers.add(timeoutScope)
                block.createCoroutine(timeoutScope, timeoutScope).resume(Unit)
            }
            // Cancelling the caller also cancels the scope.
            co.invokeOnCancellation { timeoutScope.cancel() }
        }
    }


    fun dispatchPointerEvent(pointerEvent: LifecycleEvent, pass: ThreadMode) {
        synchronized(handlerLock) {
            // The snapshot is taken under the lock, while continuations are resumed outside it.
            activeHandlers.addAll(activeHandlers.size, handlers)
        }
        try {
            when (pass) {
                // Initial and Final resume handlers in registration order. Main, below, resumes
                // them from the last one back to the first.
                ThreadMode.Initial, ThreadMode.Final -> {
                    val array = activeHandlers.content
                    val size = activeHandlers.size
                    for (index in 0 until size) {
                        val element = array[index] as TimeoutScope
                        if (pass == element.pass) {
                            val continuation = element.continuation
                            if (continuation != null) {
                                // The continuation is cleared before resuming, so each suspension
                                // receives at most one event, and a handler has to wait again to
                                // get the next one.
                                element.continuation = null
                                continuation.resume(pointerEvent)
                            }
                        }
                    }
                }

                ThreadMode.Main -> {
                    var index = activeHandlers.size - 1
                    val array = activeHandlers.content
                    if (index < array.size) {
                        while (index >= 0) {
                            val element = array[index] as TimeoutScope
                            if (pass == element.pass) {
                                val continuation = element.continuation
                                if (continuation != null) {
                                    element.continuation = null
                                    continuation.resume(pointerEvent)
                                }
                            }
                            index--
                        }
                    }
                }
            }
        } finally {
            // This runs even if a resume throws, so the next dispatch starts with an empty
            // snapshot.
            activeHandlers.clear()
        }
    }

    fun cancelPointerInput() {
        pointerInputJob?.let {
            it.cancel(PointerInputResetException())
        }
        pointerInputJob = null
    }

    override fun onPointerEvent(
        pointerEvent: LifecycleEvent,
        pass: ThreadMode,
        timestamp: Long
    ) {
        this.timestamp = timestamp
        if (pass == ThreadMode.Initial) {
            // Only the Initial pass updates lastEvent, because the later passes repeat the same
            // event.
            lastEvent = pointerEvent
        }
        if (pointerInputJob == null) {
            // UNDISPATCHED runs the new coroutine right here, up to its first suspension, before
            // this event is dispatched.
            pointerInputJob = coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = PointerInputBlock(this, null))
        }

        dispatchPointerEvent(pointerEvent, pass)
        // For example, if every change in the event is up, nothing is kept and a later cancel has
        // nothing to release.
        changesToDispatch =
            if (pointerEvent.changes.fastAll { PointerChanges.isUp(it) }) {
                null
            } else {
                pointerEvent
            }
    }

}
