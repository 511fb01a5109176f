/*
 * Continuation that saves each resumed result and re-enters its delegate with itself.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationBase {
   public SuspendFunction2 helper;
   public Object result;
   public int label;
   public final SuspendFunction2 delegate;

   public SuspendContinuation3(SuspendFunction2 delegate, ContinuationBase completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label and keeps the lower bits before the delegate runs.
      this.label |= Integer.MIN_VALUE;
      return this.delegate.invoke(this);
   }
}
