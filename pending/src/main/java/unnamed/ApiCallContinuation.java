/*
 * Saves suspension state for ApiCallHelper.awaitNoBodyWithCallback. Each resume stores the result,
 * flags the label and re-enters that method with this object, which carries the saved helper,
 * callback and step.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ApiCallContinuation extends ContinuationBase {
    public ApiCallHelper savedHelper;
    public Function1 savedCallback;
    public Object result;
    public int label;
    public final ApiCallHelper host;

    public ApiCallContinuation(ApiCallHelper apiCallHelper, CoroutineContinuation continuation) {
        super(continuation);
        this.host = apiCallHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the re-entered method tell a resumption from a first call,
        // while the lower bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return ApiCallHelper.awaitNoBodyWithCallback(this.host, null, null, this);
    }
}
