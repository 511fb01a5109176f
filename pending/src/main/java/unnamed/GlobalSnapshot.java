/*
 * A snapshot that refuses apply and nested activation. Nested snapshots come from
 * ListenerRegistry.advanceWith, which receives the wrapped observers inside a SnapshotLambda with
 * code 17.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlobalSnapshot extends WritableSnapshot {
    public GlobalSnapshot(long j, PersistentLongSet persistentLongSet, Function1 readObserver, Function1 writeObserver) {
        super(j, persistentLongSet, readObserver, writeObserver);
    }

    @Override
    public final WritableSnapshot takeNestedMutableSnapshot(Function1 readObserver, Function1 writeObserver) {
        LockReleaseAction action = new LockReleaseAction(readObserver, 2, writeObserver);
        // The result of advanceWith is cast, so it must be a WritableSnapshot here and a
        // NestedReadSnapshot in takeNestedSnapshot.
        return (WritableSnapshot) ListenerRegistry.advanceWith(new SnapshotLambda(17, action));
    }

    @Override
    public final void activateNested() {
        // HexUtil.fail is called first; throw null ends the method if fail returns.
        HexUtil.fail();
        throw null;
    }

    @Override
    public final void deactivateNested() {
        HexUtil.fail();
        throw null;
    }

    @Override
    public final void notifyInitialized() {
        ListenerRegistry.advance();
    }

    @Override
    public final SnapshotHandle takeNestedSnapshot(Function1 readObserver) {
        ObserverLambda observer = new ObserverLambda(0, readObserver);
        return (NestedReadSnapshot) ListenerRegistry.advanceWith(new SnapshotLambda(17, observer));
    }

    @Override
    public final NavigationFallback apply() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void dispose() {
        // Pinned state is released only while ListenerRegistry.lock is held.
        synchronized (ListenerRegistry.lock) {
            releasePinned();
            Unit unit = Unit.INSTANCE;
        }
    }
}
