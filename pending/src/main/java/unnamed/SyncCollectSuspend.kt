/*
 * Awaits one event and routes it. A tracked event with either flag bit of 0x21 set and no consumed
 * changes goes to handleTracked, and an untracked event goes to the sink. Any other tracked event
 * is left unhandled.
 */
package unnamed

suspend fun syncCollectSuspend(
    scope: TimeoutScope,
    repo: Gate,
    filter: FilterPredicate,
    sink: ActionSink
) {
    val event = FlowUtils.awaitEvent(scope)
    var runRecollect = false;
    if (FlowUtils.isTracked(event) && event.flags and 0x21 != 0) {
        if ((event.changes as List<ActionSource>).none(ActionSource::isConsumed)) {
            runRecollect = true;
        }
    }
    if (runRecollect) {
        FlowUtils.handleTracked(scope, repo, filter, event)
    } else if (!FlowUtils.isTracked(event)) {
        FlowUtils.handleUntracked(scope, sink, event)
    }
}
