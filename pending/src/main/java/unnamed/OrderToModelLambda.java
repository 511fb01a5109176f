/*
 * Wraps OrderResponseKt.toModel as a two-argument suspend lambda: invoke copies it with the
 * response in L$0, then runs invokeSuspend, which completes at once without suspending.
 */
package unnamed;

import com.dorsaza.tanuki.data.network.model.response.OrderResponse;
import com.dorsaza.tanuki.data.network.model.response.OrderResponseKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderToModelLambda extends SuspendLambdaBase implements Function2 {
   public Object L$0;

   @Override
   public final ContinuationHandle create(Object toModel, ContinuationHandle completion) {
      // A fresh instance per call, so separate invocations never share L$0.
      OrderToModelLambda tmp = new OrderToModelLambda(2, completion);
      tmp.L$0 = toModel;
      return tmp;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((OrderToModelLambda) this.create((OrderResponse) p1, (ContinuationHandle) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
      // A failed incoming result is rethrown before any conversion.
      ResultChecks.throwOnFailure(result);
      return OrderResponseKt.toModel((OrderResponse) this.L$0);
   }

   public OrderToModelLambda(int arity, ContinuationHandle completion) {
      super(arity, completion);
   }
}
