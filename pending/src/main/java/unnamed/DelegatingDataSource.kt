/*
 * Implements PreferenceStore by forwarding to a DelegateStore: data is the delegate's flow, and
 * update wraps the function in an UpdateTransform first.
 */
package unnamed

class DelegatingDataSource(val delegate: DelegateStore) : PreferenceStore {
    override suspend fun update(function: suspend (Any?) -> Any?): Any? {
        val transform = UpdateTransform(function, null)
        return delegate.update(transform)
    }

    override val data: Flow2 get() = delegate.data
}
