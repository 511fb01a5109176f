/*
 * Maps each CameraState ordinal to a fixed case number so switches over the state do not depend on
 * ordinal order.
 */
package unnamed;

public abstract class StateSwitchMap {
   /**
    * Sized to the number of CameraState constants; a state left unset keeps 0, which no case uses.
    */
   public static final int[] $SwitchMap$unnamed$CameraState = new int[CameraState.values().length];

   static {
      // Each entry has its own try, so a missing constant raises NoSuchFieldError and skips only
      // that entry; the others are still filled. INITIALIZED through RELEASED get 1 to 9 in the
      // order written.
      try {
         $SwitchMap$unnamed$CameraState[CameraState.INITIALIZED.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$unnamed$CameraState[CameraState.PENDING_OPEN.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$unnamed$CameraState[CameraState.CLOSING.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$unnamed$CameraState[CameraState.OPENED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$unnamed$CameraState[CameraState.CONFIGURED.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$unnamed$CameraState[CameraState.OPENING.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$unnamed$CameraState[CameraState.REOPENING.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$unnamed$CameraState[CameraState.RELEASING.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$unnamed$CameraState[CameraState.RELEASED.ordinal()] = 9;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
