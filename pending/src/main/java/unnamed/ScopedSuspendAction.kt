/*
 * Runs an action as a two-argument suspend lambda over a CoroutineScope. create builds a fresh
 * instance bound to the given scope and the same action and source, and invoke starts it.
 * invokeSuspend then calls the action once with a FunctionInvoker built from that scope and
 * source.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class ScopedSuspendAction(
    private val action: ActionFunction,
    private val source: SourceHolder,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * 0 means the action has not been called yet, 1 means it was called and may be resumed; any
     * other value throws.
     */
    private var state = 0
    private var scope: CoroutineScope? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = ScopedSuspendAction(action, source, completion as Continuation<Any?>)
        instance.scope = value as CoroutineScope
        return instance as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ScopedSuspendAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.getOrThrow()
                val scope = this.scope as CoroutineScope
                val inner = FunctionInvoker(scope, 8, source)
                state = 1
                // state is set to 1 before the call, so a resume after suspension enters branch 1,
                // which only rethrows a failed result.
                if (action.invoke(inner, this) == suspended) {
                    return suspended
                }
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
