/*
 * Base for suspend lambdas with a fixed arity; toString picks its rendering by whether a
 * completion continuation is attached.
 */
package unnamed

public abstract class SuspendFunctionLambda(
    override val arity: Int,
    completion: CoroutineContinuation<Any?>?
) : ContinuationBase(completion), ArityFunction<Any?> {
    override fun toString(): String =
        if (completion == null)
            LambdaRenderer.render(this) // this is lambda
        else
            super.toString() // this is continuation
}
