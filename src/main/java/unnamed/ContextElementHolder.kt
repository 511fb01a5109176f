package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** The job element that keeps one failed child from cancelling a scope's other children. */
object ContextElementHolder {
    val element: CompletableJob
        get() = SupervisorJob()
}
