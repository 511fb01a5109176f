package unnamed

import kotlin.Unit

// Suspends until the component's handler has processed the collector and the value.
internal suspend fun AppComponent.invokeBlock(collector: EventCollector, action: Any?) {
    // The handler must take these two arguments, or the call fails.
    val invokeMethod = this.handler as suspend (EventCollector, Any?) -> Unit
    invokeMethod.invoke(collector, action)
}
