/*
 * Continuation for FamilyRepository.load: it stores the resumed result, sets the top bit of label,
 * and calls load again with null and itself.
 */
package unnamed;

public final class FwSuspendWrapper extends ContinuationBase {
   public Object result;
   public FamilyRepository savedRepository;
   public int label;
   public final FamilyRepository owner;

   public FwSuspendWrapper(FamilyRepository repository, ContinuationBase completion) {
      super(completion);
      this.owner = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(null, this);
   }
}
