/*
 * When a font holder is present, seeds its scale state from the application-wide scale source and
 * launches a child job that keeps it updated. It then suspends while a flow collect job runs in
 * flowHolder's context. The finally block cancels the font job and removes the lifecycle observer,
 * whether collection ends normally, by cancellation or by an exception.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.FontScaleCollector(
    fontHolder: Action3<FontScaleHolder?>,
    flowHolder: FlowHolder,
    lifecycleOwner: LifecycleHost,
    lifecycleObserver: LifecycleObserver,
    view: View
) {
    var fontJob: Job? = null
    try {
        fontHolder.value?.let { holder ->
            val scaleSource = FontScaleProvider.scaleStateFor(view.context.applicationContext)
            val initialScale = scaleSource.value as Number
            (holder.scaleState as MutableFloatStateHolder).setValue(initialScale.toFloat())
            fontJob = launch(block = FontScaleUpdater(scaleSource, holder))
        }
        val collectorBlock = FlowCollectorStub(flowHolder)
        // Taken from the calling coroutine's context, not the scope's
        val frameSource = CoroutineCollector.from(kotlin.coroutines.coroutineContext)
        val collectJob = FlowCollectJob(flowHolder, collectorBlock, frameSource)
        // This suspends until the collect job finishes, so cleanup in finally waits for collection
        // to end.
        withContext(flowHolder.context, collectJob)
    } finally {
        fontJob?.cancel(null)
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
