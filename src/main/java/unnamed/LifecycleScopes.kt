package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A lifecycle owner's coroutine scope with launchTask for the Java-style jobs. */
class LifecycleScopes(private val scope: CoroutineScope) {
    fun launchTask(task: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = task)

    companion object {
        @JvmStatic
        fun of(owner: LifecycleOwner) = LifecycleScopes(owner.lifecycleScope)
    }
}
