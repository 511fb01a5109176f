package unnamed

import kotlin.coroutines.coroutineContext

suspend fun loadAndSubmit(source: ActionSource, target: ChangeListener) {
    // Waits for one frame before reading the flow.
    LifecycleKt.frameClock(coroutineContext).withFrame(FunctionAdapter(1, FrameLambda(6)))
    // Nothing to collect when the source has no flow
    val flow = source.getFlow() ?: return

    val collector = SwitchingCollector(target, 1)
    // The flow must be a WaiterChannel, or this cast throws.
    WaiterChannel.collect(flow as WaiterChannel, collector)
}
