/*
 * Forwards a request and build state to the owner's reporter as a ReportSink.
 */
package unnamed

suspend fun flowCollectSuspend(
    owner: MetricaEventReporter,
    request: DefaultContext,
    scope: BuildState
) {
    (owner.rumReporter as ReportSink).submit(request, scope)
}
