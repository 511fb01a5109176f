/*
 * Maps ImageFitMode ordinals to switch case numbers: FILL to 1, FIT to 2, and any other constant
 * to 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ImageFitMode.values().length];
      try {
         // A NoSuchFieldError is ignored, so a missing constant leaves its slot at 0.
         mapping[ImageFitMode.FILL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[ImageFitMode.FIT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
