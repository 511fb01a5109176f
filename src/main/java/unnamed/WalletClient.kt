package unnamed

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** A Play services client of the wallet API; doRead runs a read call, runTask a payment call, and each gives its task. */
open class WalletClient(val config: WalletConfig) {
    @Suppress("UNCHECKED_CAST")
    fun doRead(kind: Int, call: ApiCallBuilder): Task<Any?> =
        try {
            Tasks.forResult(call.call?.invoke(config))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    fun runTask(kind: Int, call: ApiCallBuilder): Task<Any?> = doRead(kind, call)
}
