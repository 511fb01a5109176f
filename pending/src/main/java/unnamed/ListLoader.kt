/*
 * Runs a ListLoadTask over the owner's source items from index 0, passing on only whether a filter
 * exists, not the filter itself.
 */
package unnamed

class ListLoader(
    private val scope: LoaderScope,
    private val owner: LoaderOwner,
    private val state: LoaderState,
    private val handler: LoadHandler,
    private val filter: LoadFilter?
) {
    suspend fun run(): Any? {
        val items = owner.source.items
        val hasFilter = filter != null
        return ListLoadTask(scope, items, 0, scope, state, handler, hasFilter).execute()
    }
}
