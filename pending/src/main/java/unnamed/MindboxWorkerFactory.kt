/*
 * Builds a worker only for kind 0 and only when the requested class name equals
 * MindboxOneTimeEventWorker's name. Every other name or kind returns null, the WorkerFactory
 * signal that this factory does not create that worker.
 */
package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import cloud.mindbox.mobile_sdk.services.MindboxOneTimeEventWorker

    class MindboxWorkerFactory(val kind: Int) : BaseWorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? {
            return when (kind) {
                0 -> when (workerClassName) {
                    MindboxOneTimeEventWorker::class.java.name -> MindboxOneTimeEventWorker(
                        appContext,
                        workerParameters
                    )
                    else -> null
                }
                else -> null
            }
        }
        companion object{
            /**
             * The shared instance uses kind 0, the only kind that creates a worker.
             */
            val instance : MindboxWorkerFactory = MindboxWorkerFactory(0)
        }
    }
