/*
 * Flow body that polls for a redirect id for the given URL and emits it, or null, to the collector
 * passed as its argument. Polling.poll drives a CreateRedirectIdRequest, uses the repository's
 * nextStep as the step function, and follows the shared polling settings. Label 0 starts polling,
 * label 1 resumes with the poll outcome, label 2 resumes after the emit, and any other label
 * throws.
 */
package unnamed

class RedirectIdPollingFlow(
    @JvmField val repository: PollingRepository,
    @JvmField val redirectUrl: String,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    @JvmField
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation): Continuation {
        val flow = RedirectIdPollingFlow(repository, redirectUrl, completion)
        // The collector is kept in a field so it outlives a suspension and can be read again when
        // the body resumes with label 1.
        flow.collector = value
        return flow
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation) as RedirectIdPollingFlow).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val currentLabel = this.label
        val flowCollector: FlowCollector
        val pollingResult: Any?
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                if (currentLabel != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultUtils.throwOnFailure(result)
                return Unit
            }
            flowCollector = this.collector as FlowCollector
            ResultUtils.throwOnFailure(result)
            // After a suspension the poll outcome arrives wrapped in a Result, so its value is
            // unpacked before it is checked for failure.
            pollingResult = (result as Result).value
        } else {
            ResultUtils.throwOnFailure(result)
            flowCollector = this.collector as FlowCollector
            val request = CreateRedirectIdRequest(repository, redirectUrl, null)
            val nextStep = MethodReference(
                2, repository, PollingRepository::class.java, "nextStep",
                "nextStep(Lcom/yandex/pay/data/network/pay/models/redirect/CreateRedirectIdResponseDto;)Lcom/yandex/pay/core/network/polling/PollingStep;",
                4, 1
            )
            val settings = PollingRepository.pollingSettings
            this.collector = flowCollector
            this.label = 1
            pollingResult = Polling.poll(request, nextStep, settings, this)
            if (pollingResult === suspended) {
                return suspended
            }
        }
        val resultCompanion = Result.Companion
        // A failed polling result emits null.
        val response = (if (pollingResult is ResultFailure) null else pollingResult) as RedirectIdResult?
        val redirectId = response?.redirectId
        // A response without a redirect id also emits null. Otherwise the id is wrapped in
        // RedirectId.
        val emitted = if (redirectId != null) RedirectId(redirectId) else null
        // The field is cleared before the final emit, since nothing after the emit reads it.
        this.collector = null
        this.label = 2
        if (flowCollector.emit(emitted, this) === suspended) {
            return suspended
        }
        return Unit
    }

}
