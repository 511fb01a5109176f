package ru.dgis.sdk.platform

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

/**
 * Special Executor which runs tasks on the main thread: immediately, without
 * message queue postponing, when called on the main thread, and posted otherwise.
 *
 * This executor gives no guarantees about ordering of the passed tasks.
 */
object DirectUiThreadExecutor : Executor {

    private val handler = Handler(Looper.getMainLooper())

    override fun execute(r: Runnable) {
        // On the main thread the task runs inline, ahead of anything already posted, hence no
        // ordering guarantee.
        if (handler.looper.thread != java.lang.Thread.currentThread()) {
            handler.post(r)
        } else {
            r.run()
        }
    }
}
