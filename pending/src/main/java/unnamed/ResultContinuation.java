/*
 * Coroutine body that starts the view model's task through ScopeTasks.run and then completes with
 * Unit. invoke creates a fresh instance bound to the given continuation and runs it straight away
 * with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultContinuation extends SuspendLambda implements Function2 {
    public final QrCodeViewModel scope;

    public ResultContinuation(QrCodeViewModel qrCodeViewModel, Continuation continuation) {
        super(2, continuation);
        this.scope = qrCodeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResultContinuation(this.scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value passed on resume is a failure result, it is rethrown here before the task
        // is started.
        ResultUtils.throwOnFailure(obj);
        ScopeTasks.run(this.scope.task);
        return Unit.INSTANCE;
    }
}
