/*
 * Drives one suspendable collection: it builds a flow from a SnapshotReader over stateHolder and
 * collects it into a SessionCollector wired to the session, runner, sink and reporter. It returns
 * Unit when collection finishes. invoke runs a fresh copy made by create, and label records
 * whether the coroutine is waiting inside collect.
 */
package unnamed

class FlowCollectCoroutine2(
    @JvmField val session: Releasable,
    @JvmField val stateHolder: StateHolder,
    @JvmField val runner: ScopeHandle,
    @JvmField val sink: EventSink,
    @JvmField val reporter: ErrorReporter,
    completion: Resumable?
) : SuspendTask(2, completion), Function2<TaskScope?, Resumable, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Resumable): Resumable {
        val sink = this.sink
        return FlowCollectCoroutine2(session, stateHolder, runner, sink, reporter, completion)
    }

    override fun invoke(scope: TaskScope?, completion: Resumable): Any? {
        return (create(scope, completion) as FlowCollectCoroutine2).invokeSuspend(Unit)
    }

    // Collects the snapshot flow and releases the session when collection ends or fails
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val state = this.label
        val session = this.session
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                CoreUtils.throwOnFailure(result)
            } catch (e: Throwable) {
                // A failure delivered on resume releases the session before it is rethrown.
                ReleaseUtils.release(session)
                throw e
            }
        } else {
            CoreUtils.throwOnFailure(result)
            try {
                val flow = androidx.compose.runtime.d.k(SnapshotReader(stateHolder, 3))
                val collector = SessionCollector(session, runner, this.sink, reporter, 1)
                // label is set before collect so that a later resume takes the state 1 branch.
                this.label = 1
                if (flow.collect(collector, this) == suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                ReleaseUtils.release(session)
                throw e
            }
        }
        // Reached after collect completes, either directly or through a resume.
        ReleaseUtils.release(session)
        return Unit
    }
}
