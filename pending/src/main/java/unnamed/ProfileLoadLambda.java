/*
 * Coroutine body that fetches the profile through the api of the given FamilyRepository. invoke
 * binds a fresh copy to the supplied continuation and runs it with Unit. invokeSuspend first
 * rethrows any failure carried in its result argument, then returns profile()'s value directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileLoadLambda extends SuspendLambda implements Function1 {
    public final FamilyRepository source;

    public ProfileLoadLambda(FamilyRepository source, Continuation completion) {
        super(1, completion);
        this.source = source;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new ProfileLoadLambda(this.source, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ProfileLoadLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        return this.source.api.profile();
    }
}
