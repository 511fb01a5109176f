package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A task that the splash starts in a scope of its choosing. */
class StartupTask(private val block: suspend CoroutineScope.() -> Unit) {
    fun launch(scope: CoroutineScope): Job = scope.launch(block = block)
}

/** Holds the startup task. */
class Startup(val task: StartupTask)
