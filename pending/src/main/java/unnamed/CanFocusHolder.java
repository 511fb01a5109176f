/*
 * Holds one canFocus flag in a static field shared by every caller of INSTANCE; reading it before
 * setCanFocus has been called throws.
 */
package unnamed;

public final class CanFocusHolder implements FocusAware {
   public static Boolean canFocus;
   public static final CanFocusHolder INSTANCE = new CanFocusHolder();

   @Override
   public final boolean canFocus() {
      Boolean value = canFocus;
      if (value == null) {
         throw PathBuilderFactory.illegalState("canFocus is read before it is written");
      } else {
         return value;
      }
   }

   @Override
   public final void setCanFocus(boolean value) {
      canFocus = value;
   }
}
