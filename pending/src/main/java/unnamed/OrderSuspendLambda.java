/*
 * Wraps a single call that fetches one order by id from the repository's API in a suspend-lambda
 * shape. `invoke` builds a fresh copy bound to the given continuation and runs its body at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderSuspendLambda extends SuspendLambda implements Function1 {
    public final OrderRepository repository;
    public final int orderId;

    public OrderSuspendLambda(OrderRepository repository, int orderId, Continuation continuation) {
        super(1, continuation);
        this.repository = repository;
        this.orderId = orderId;
    }

    /**
     * Returns a new instance carrying the same repository and id, so each run gets its own
     * continuation.
     */
    @Override
    public final Continuation create(Continuation continuation) {
        return new OrderSuspendLambda(this.repository, this.orderId, continuation);
    }

    /**
     * The argument is taken as the continuation; `Unit` is passed as the incoming result.
     */
    @Override
    public final Object invoke(Object argument) {
        return ((OrderSuspendLambda) create((Continuation) argument)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        // Whatever `api.order` returns is handed straight back as this body's result.
        return this.repository.api.order(this.orderId);
    }
}
