/*
 * Runs block according to lifecycle events. startEvent launches it inside MutexLockedCoroutine and
 * stores the job in jobHolder. stopEvent cancels and clears that job, and ON_DESTROY resumes
 * continuation with Unit. Start returns early, so a start event is never also treated as stop or
 * destroy.
 */
package unnamed

import kotlin.coroutines.resume

internal class LifecycleCoroutineObserver(
    private val startEvent: LifecycleEvent2,
    private val jobHolder: Action3,
    private val scope: CoroutineScope,
    private val stopEvent: LifecycleEvent2,
    private val continuation: CancellableResume,
    private val context: LifecycleMutex,
    private val block: suspend CoroutineScope.() -> Unit
) : LifecycleEventObserver2 {
    override fun onStateChanged(source: LifecycleOwner2, event: LifecycleEvent2) {
        if (event == startEvent) {
            jobHolder.value = CoroutineLauncher.launch(
                scope,
                null, null, MutexLockedCoroutine(context, block, null), 3
            )
            return
        }
        if (event == stopEvent) {
            jobHolder.value?.cancel()
            jobHolder.value = null
        }
        if (event == LifecycleEvent2.ON_DESTROY) {
            continuation.resume(Unit)
        }
    }
}
