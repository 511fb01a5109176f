/*
 * Suspendable startup step that runs a ProcessInitTask for the service and process name on the
 * main dispatcher through withContext. When the process name lacks "main", it first waits 200 ms.
 * Label 0 starts the step, label 1 resumes after the delay, label 2 resumes after withContext, and
 * any other label throws.
 */
package unnamed

class StartupDelayCoroutine(
    continuation: Continuation?,
    @JvmField val service: ServiceRepository,
    @JvmField val processName: String
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        val processName = this.processName
        return StartupDelayCoroutine(completion, service, processName)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation) as StartupDelayCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val currentLabel = this.label
        val processName = this.processName
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                if (currentLabel != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultUtils.throwOnFailure(result)
                return Unit
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            // The match is case-sensitive, so "app:Main" still waits, while any name containing
            // "main" goes straight to the task.
            if (!processName.contains("main", false)) {
                this.label = 1
                if (DelayHelper.delay(200L, this) === suspended) {
                    return suspended
                }
            }
        }
        val defaultDispatcher = Dispatchers.defaultDispatcher
        val mainDispatcher = MainDispatcherHolder.dispatcher
        val task = ProcessInitTask(null, service, processName)
        // With label 2, a resumption after withContext returns Unit without running the task
        // again.
        this.label = 2
        if (CoroutineBuilders.withContext(mainDispatcher, task, this) === suspended) {
            return suspended
        }
        return Unit
    }

}
