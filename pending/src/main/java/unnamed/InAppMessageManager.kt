/*
 * Builds a coroutine scope at construction from the given dispatcher, a new job and the analytics
 * tracker's context element, and keeps the popup, interactor and monitoring collaborators
 * alongside it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class InAppMessageManager(
    val displayer: PopupController,
    val interactor: InAppInteractor,
    defaultDispatcher: DefaultDispatchers,
    val monitoringInteractor: MonitoringInteractor
) {
    val scope: ButtonScopeImpl

    companion object {
        val NO_OP = DiffCallback(0)
    }

    init {
        val job = DefaultContext.createJob()
        val context: CoroutineContext = defaultDispatcher + job
        this.scope = CoroutineScopes.create(context + AnalyticsTracker.contextElement)
    }
}
