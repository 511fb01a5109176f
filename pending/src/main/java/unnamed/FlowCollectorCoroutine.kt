/*
 * Each invocation builds a fresh ActionHandler and HandlerState and hands the handler, with the
 * InputScope, to HandlerRunner.run. The action and event lambdas are built over the same
 * ActionSink before the handler is assembled, because two of them are first wrapped and the
 * handler takes the wrapped forms. The two handler slots passed as null stay empty.
 */
package unnamed

internal class FlowCollectorCoroutine(
    private val store: InputScope,
    private val state: ActionSink
) {

    suspend operator fun invoke() {
        val actionCallback = StateActionLambda(state, 0)
        val eventCallback = StateEventLambda(state, 0)
        val secondEventCallback = StateEventLambda(state, 1)
        val stateCallback = StateCallbackLambda(state, 4)
        val wrappedActionCallback = WrappingLambda(actionCallback, 2)
        val wrappedEventCallback = ForwardingLambda(eventCallback, 8)
        val sharedCallback = SharedLambda(26)
        val threshold = HandlerDefaults.threshold
        val handlerState = HandlerState()
        val handler = ActionHandler(
            sharedCallback,
            handlerState,
            null,
            wrappedActionCallback,
            stateCallback,
            secondEventCallback,
            wrappedEventCallback,
            null
        )
        HandlerRunner.run(store, handler)
    }
}
