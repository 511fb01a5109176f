package unnamed;

/**
 * Maps each visibility state's ordinal to the case number used by a switch. A constant that no
 * longer exists is skipped instead of failing class initialization.
 */
public abstract class VisibilityTransitionMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[VisibilityState.values().length];
      try {
         mapping[VisibilityState.REMOVED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[VisibilityState.VISIBLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[VisibilityState.GONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[VisibilityState.INVISIBLE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
