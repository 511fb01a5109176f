/*
 * Coroutine body that lazily gives a ScopeOwner its EventBuffer. The first run builds the buffer,
 * launches a child coroutine in the owner's scope to forward the source's events when a source
 * exists, and stores the buffer. Later runs find it already set and do nothing. The body never
 * suspends, so it returns Unit right away.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CreateEventBufferLambda extends SuspendLambdaBase implements Function2 {
    public final ScopeOwner owner;

    public CreateEventBufferLambda(ScopeOwner scopeOwner, Continuation continuation) {
        super(2, continuation);
        this.owner = scopeOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateEventBufferLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy bound to the given continuation before running it, so no
        // call reuses another's continuation.
        return ((CreateEventBufferLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ScopeOwner scopeOwner = this.owner;
        // Creates the buffer once and, when a source exists, starts forwarding its events into it.
        if (scopeOwner.events == null) {
            EventBuffer eventBuffer = new EventBuffer();
            EventSource eventSource = scopeOwner.source;
            if (eventSource != null) {
                Coroutines.launch(scopeOwner.getCoroutineScope(), null, null, new ForwardEventsLambda(eventSource, eventBuffer, null), 3);
            }
            scopeOwner.events = eventBuffer;
        }
        return Unit.INSTANCE;
    }
}
