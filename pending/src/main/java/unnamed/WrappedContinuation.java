/*
 * Continuation for CheckoutEmitter.checkCompletedOrders: it stores the resumed result, sets the
 * top bit of label, and re-enters that method with null and itself.
 */
package unnamed;

public final class WrappedContinuation extends ContinuationBase {
   public CheckoutEmitter savedEmitter;
   public Object savedValue;
   public Object result;
   public int label;
   public final CheckoutEmitter owner;

   public WrappedContinuation(CheckoutEmitter emitter, TaskContinuation completion) {
      super(completion);
      this.owner = emitter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.checkCompletedOrders(null, this);
   }
}
