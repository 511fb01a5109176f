// Stand-in for CameraX's ProcessCameraProvider (androidx.camera is not served by the registry): the
// camera is a device, and this machine has none, so the provider's future fails with that reason and
// its listeners run on the executor given. Only the members the app calls.
package androidx.camera.lifecycle

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = NoCamera
    }

    private object NoCamera : ListenableFuture<ProcessCameraProvider> {
        override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = true
        override fun get(): ProcessCameraProvider = throw ExecutionException(IllegalStateException("no camera on this device"))
        override fun get(timeout: Long, unit: TimeUnit): ProcessCameraProvider = get()
    }
}
