/*
 * Collects from `source` through a `ForwardingCollector` that wraps the caller's collector. `mode`
 * 0 selects wrapper tag 1, and any other mode selects tag 6.
 */
package unnamed;

import kotlin.Unit;

public final class FlowCollectionAdapter implements Flow2 {
    public final CoroutineContext3 source;
    public final int mode;

    public FlowCollectionAdapter(CoroutineContext3 source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector2 collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                // The wrapper gets the downstream collector plus the tag; emissions reach the
                // caller only through it.
                ForwardingCollector wrapper = new ForwardingCollector(collector, 1);
                Object result = this.source.collect(wrapper, continuation);
                // The suspension marker is passed back unchanged so the caller suspends; any
                // finished result is reported as `Unit`.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                ForwardingCollector wrapper = new ForwardingCollector(collector, 6);
                Object result = this.source.collect(wrapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
