/*
 * Wraps a MeasurementClient so that each of its six operations runs asynchronously and reaches the
 * caller as a DeferredResult. Every method creates a fresh scope on the DEFAULT dispatcher and
 * passes launchAsync an action object that carries this facade and the method's arguments. The
 * launched job is then converted with BundleUtils.toDeferredResult, so callers never see the
 * coroutine directly.
 */
package unnamed

import android.net.Uri
import android.view.InputEvent

class MeasurementFacade(@JvmField val measurementManager: MeasurementClient) {

    fun deleteRegistrations(deletionRequest: DeletionRequestParams): DeferredResult {
        // The two null arguments and the trailing 3 are the same in every method here, and each
        // action object receives null as its last constructor argument.
        return BundleUtils.toDeferredResult(CoroutineLauncher.launchAsync(CoroutineScopeFactory.create(CoroutineDispatchers.DEFAULT), null, null, DeleteRegistrationsAction(this, deletionRequest, null), 3))
    }

    fun getMeasurementApiStatus(): DeferredResult {
        return BundleUtils.toDeferredResult(CoroutineLauncher.launchAsync(CoroutineScopeFactory.create(CoroutineDispatchers.DEFAULT), null, null, GetStatusAction(this, null), 3))
    }

    /**
     * inputEvent may be null and is passed through to the action unchanged.
     */
    fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): DeferredResult {
        return BundleUtils.toDeferredResult(CoroutineLauncher.launchAsync(CoroutineScopeFactory.create(CoroutineDispatchers.DEFAULT), null, null, RegisterSourceAction(this, attributionSource, inputEvent, null), 3))
    }

    fun registerTrigger(trigger: Uri): DeferredResult {
        return BundleUtils.toDeferredResult(CoroutineLauncher.launchAsync(CoroutineScopeFactory.create(CoroutineDispatchers.DEFAULT), null, null, RegisterTriggerAction(this, trigger, null), 3))
    }

    fun registerWebSource(request: WebSourceRequest): DeferredResult {
        return BundleUtils.toDeferredResult(CoroutineLauncher.launchAsync(CoroutineScopeFactory.create(CoroutineDispatchers.DEFAULT), null, null, RegisterWebSourceAction(this, request, null), 3))
    }

    fun registerWebTrigger(request: WebTriggerRequest): DeferredResult {
        return BundleUtils.toDeferredResult(CoroutineLauncher.launchAsync(CoroutineScopeFactory.create(CoroutineDispatchers.DEFAULT), null, null, RegisterWebTriggerAction(this, request, null), 3))
    }
}
