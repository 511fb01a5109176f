package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Forwards the flow into the target. The context is only switched when it is not empty.
 */
fun collectFlow(coroutineContext: CoroutineContext, flow: ValueFlow): suspend (ProducerTarget) -> Unit = { target ->
    if (coroutineContext == EmptyCoroutineContext) {
        // An empty context needs no dispatch switch, so the flow is collected directly in the
        // caller's context.
        flow.collect(TargetCollector(target, 0))
    } else {
        CoroutineLauncher.withContext(coroutineContext, ContextCollectBlock(flow, target, null))
    }
}

private suspend fun collectFlow(
    flow: CatchFlow<Unit>
) {
    // Collects only for side effects, and each emitted Unit is discarded.
    flow.collect {

    }
}
