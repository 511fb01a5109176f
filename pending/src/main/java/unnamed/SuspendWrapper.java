/*
 * Continuation for SuspendAction.execute: it stores the resumed result, sets the top bit of label,
 * and calls execute again with null and itself.
 */
package unnamed;

public final class SuspendWrapper extends ContinuationBase {
   public Object result;
   public LocationProvider savedProvider;
   public int label;
   public final SuspendAction owner;

   public SuspendWrapper(SuspendAction action, ContinuationBase completion) {
      super(completion);
      this.owner = action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
