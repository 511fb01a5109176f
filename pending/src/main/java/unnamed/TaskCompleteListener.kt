/*
 * Chains remote-config steps through task completion callbacks, choosing the step by kind. Kind 0
 * activates the config and attaches a kind 1 listener. Kind 1 applies the config and starts a new
 * fetch. Other kinds only apply it. The task's result is not read, so success and failure take the
 * same path.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskCompleteListener<T>(
    private val owner: NetworkMonitor,
    private val kind: Int,
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>): Unit {
        when (kind) {
            0 -> {
                owner.remoteConfig.activate()
                    .addOnCompleteListener(TaskCompleteListener(owner, 1))
            }
            1 -> {
                owner.applyConfig()
                owner.remoteConfig.fetch()
            }
            else -> {
                owner.applyConfig()
            }
        }
    }
}
