/*
 * Holder pairing an owner handle with a coroutine dispatcher reference; neither argument is
 * checked for null.
 */
package unnamed;

public final class ResultPair {
    public final OwnerHandle first;
    public final CoroutineDispatcherRef second;

    public ResultPair(OwnerHandle ownerHandle, CoroutineDispatcherRef coroutineDispatcherRef) {
        this.first = ownerHandle;
        this.second = coroutineDispatcherRef;
    }
}
