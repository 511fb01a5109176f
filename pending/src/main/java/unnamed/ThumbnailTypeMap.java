/*
 * Maps ThumbKind ordinals to switch case numbers: THUMB to 1, THUMB_SECONDARY to 2, and any other
 * constant to 0.
 */
package unnamed;

public abstract class ThumbnailTypeMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ThumbKind.values().length];
      try {
         // A NoSuchFieldError is ignored, so a missing constant leaves its slot at 0.
         mapping[ThumbKind.THUMB.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[ThumbKind.THUMB_SECONDARY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
