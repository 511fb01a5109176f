/*
 * Coroutine body that calls state.apply(observer) once and completes with Unit without suspending.
 * Each invoke first builds a fresh instance through create with the given completion and then runs
 * invokeSuspend on it, so every start gets its own frame holding the same state and observer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyStateSuspendLambda extends SuspendBlock implements Function2 {
    public final CacheMap state;
    public final Observer observer;

    public ApplyStateSuspendLambda(final CacheMap state, final Observer observer, final CoroutineContinuation continuation) {
        super(2, continuation);
        this.state = state;
        this.observer = observer;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation completion) {
        return new ApplyStateSuspendLambda(this.state, this.observer, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a LaunchScope and the second a CoroutineContinuation, or the
        // casts throw ClassCastException.
        return ((ApplyStateSuspendLambda) create((LaunchScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // The incoming value goes through ResultUtils.throwOnFailure before the state is touched.
        ResultUtils.throwOnFailure(obj);
        this.state.apply(this.observer);
        return Unit.INSTANCE;
    }
}
