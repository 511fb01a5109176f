/*
 * Switch table from FocusPhase ordinals to case numbers 1 to 4; each entry is guarded, so a
 * constant missing at run time leaves its slot at 0, the value for unmapped cases.
 */
package unnamed;

public abstract class SessionStateMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[FocusPhase.values().length];
      try {
         mapping[FocusPhase.Active.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[FocusPhase.Captured.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[FocusPhase.ActiveParent.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[FocusPhase.Inactive.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
