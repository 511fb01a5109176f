/*
 * Wraps a ProtoCore behind a guard, so every public method first calls guard.block() and then
 * delegates to the core or reads its state. Reads of state fields (limit, current message, start
 * and end index) call ensureAccess on the core first, while the other reads rely on the core's own
 * methods. The load hooks do nothing beyond the guard call and ensureAccess.
 */
package unnamed;

public final class ProtoFacade extends BaseRepository {
    public final ProtoCore core;
    public final AccessibilityStateCache guard = new AccessibilityStateCache(11, false);

    public ProtoFacade(HandlerHolder handlerHolder) {
        super(14, false);
        // open() sits in finally, so the guard is opened even when building the core throws; the
        // guard field is initialised before this body runs.
        try {
            this.core = new ProtoCore(handlerHolder, this);
        } finally {
            this.guard.open();
        }
    }

    public final int getEndIndex() {
        this.guard.block();
        ProtoCore protoCore = this.core;
        protoCore.ensureAccess();
        // Returns -1 instead of reading the range when the core reports an invalid state;
        // getStartIndex follows the same rule.
        return protoCore.isValid() ? protoCore.state.range.endIndex : -1;
    }

    public final int getFieldCount() {
        this.guard.block();
        return this.core.getFieldCount();
    }

    public final CurrentState getCurrentMessage() {
        this.guard.block();
        ProtoCore protoCore = this.core;
        protoCore.ensureAccess();
        return (CurrentState) protoCore.state.current.value;
    }

    public final int getLimit() {
        this.guard.block();
        ProtoCore protoCore = this.core;
        protoCore.ensureAccess();
        return protoCore.state.limit;
    }

    public final long getTimestamp() {
        this.guard.block();
        return this.core.getTimestamp();
    }

    public final boolean isFinished() {
        this.guard.block();
        return this.core.isFinished();
    }

    public final boolean isValid() {
        this.guard.block();
        return this.core.isValid();
    }

    @Override
    public final void onEndLoad() {
        this.guard.block();
        this.core.ensureAccess();
    }

    @Override
    public final void onStartLoad() {
        this.guard.block();
        this.core.ensureAccess();
    }

    @Override
    public final int sizeOf() {
        this.guard.block();
        return this.core.sizeOf();
    }

    @Override
    public final StateSnapshot snapshot() {
        this.guard.block();
        ProtoCore protoCore = this.core;
        return protoCore.snapshot();
    }

    public final int getStartIndex() {
        this.guard.block();
        ProtoCore protoCore = this.core;
        protoCore.ensureAccess();
        return protoCore.isValid() ? protoCore.state.range.startIndex : -1;
    }
}
