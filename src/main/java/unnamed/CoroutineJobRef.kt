package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A launched coroutine that a caller keeps to cancel or replace. */
typealias CoroutineJobRef = Job

/** Cancels [previous] and launches [block] in its place. */
fun CoroutineScope.relaunch(previous: CoroutineJobRef?, block: suspend CoroutineScope.() -> Unit): CoroutineJobRef {
    previous?.cancel()
    return launch(block = block)
}
