/*
 * Wraps another ScrollableState and forwards scroll progress, scrolling and raw deltas to it
 * unchanged. Only canScrollForward and canScrollBackward differ: they are answered from two
 * derived states built over a separate scroll state holder, each from a ScrollPredicate on that
 * holder.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DelegatingScrollableState implements ScrollableState {

    public final ScrollableState delegate;
    public final DerivedState canScrollBackwardState;
    public final DerivedState canScrollForwardState;

    public DelegatingScrollableState(final ScrollableState delegate, final ScrollStateHolder state) {
        this.delegate = delegate;

        // Predicate 0 backs canScrollBackward and predicate 1 backs canScrollForward; swapping
        // them would invert both answers.
        canScrollBackwardState = androidx.compose.runtime.d.d(new ScrollPredicate(state, 0));
        canScrollForwardState = androidx.compose.runtime.d.d(new ScrollPredicate(state, 1));
    }

    @Override
    public final boolean isScrollInProgress() {
        return delegate.isScrollInProgress();
    }

    @Override
    public final Object scroll(
            final ScopeContext scopeContext,
            final Function2 function2,
            final ContinuationCallback continuation
    ) {
        return delegate.scroll(scopeContext, function2, continuation);
    }

    @Override
    public final boolean canScrollForward() {
        // The derived value is unboxed, so the predicate must produce a non-null Boolean.
        return (Boolean) canScrollForwardState.getValue();
    }

    @Override
    public final boolean canScrollBackward() {
        return (Boolean) canScrollBackwardState.getValue();
    }

    @Override
    public final float dispatchRawDelta(final float delta) {
        return delegate.dispatchRawDelta(delta);
    }
}
