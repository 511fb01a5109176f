/*
 * Passes the given collector to this flow's collect call, suspending while it runs.
 */
package unnamed

suspend fun Flow2.collectInto(collector: TargetCollector) {
    collect(collector)
}
