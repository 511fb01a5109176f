/*
 * Adapts an upstream Flow2 so collection either hands a caught error to an action block or sends
 * every value through a MultiStageCollector, with the constructor choosing which.
 */
package unnamed

class CatchFlow : Flow2 {
    val upstream: Flow2
    val action: Any
    val mode: Int

    constructor(upstream: Flow2, action: ActionBlock) {
        mode = 0
        this.upstream = upstream
        this.action = action
    }

    constructor(upstream: Flow2, action: Function2<*, *, *>) {
        mode = 1
        this.upstream = upstream
        this.action = action
    }

    override suspend fun collect(collector: FlowCollector2) {
        if (mode == 0) {
            // A null result skips the action; otherwise the block gets the same collector together
            // with the error.
            val error = AwaitHelper.catchImpl<Any>(upstream, collector) as Throwable?
            if (error != null) {
                (action as ActionBlock).invoke(collector, error)
            }
        } else {
            upstream.collect(
                MultiStageCollector(
                    collector,
                    action as Function2<*, *, *>
                )
            )
        }
    }
}
