/*
 * Starts a profile load by wrapping the data source in a delegate and running a request coroutine
 * with the callbacks.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadProfile(
    data: DataSource,
    ds: DataSourcePredicate,
    loaded: (Any?) -> Unit,
    onUpdate: (Any?) -> Unit,
    onComplete: (Any?) -> Unit
) {
    val delegate = DensityScopeDelegate(data)
    runRequest(data, RequestFlowCoroutine(this, ds, loaded, onUpdate, onComplete, delegate, null))
}
