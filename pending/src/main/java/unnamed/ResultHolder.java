/*
 * Lifecycle observer whose asSelf ignores its argument and returns itself.
 */
package unnamed;

public final class ResultHolder extends BaseLifecycleObserver implements TraversableElement {
    @Override
    public final Object asSelf(Object obj) {
        return this;
    }

    public DelegateTarget delegate;
}
