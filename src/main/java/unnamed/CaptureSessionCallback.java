/*
 * A capture-session state callback whose seven overrides all do nothing, so every session state
 * change, including activation, readiness, closing and surface preparation, is ignored.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
   @Override
   public final void onActive(CameraCaptureSession session) {
   }

   @Override
   public final void onCaptureQueueEmpty(CameraCaptureSession session) {
   }

   @Override
   public final void onClosed(CameraCaptureSession session) {
   }

   /**
    * A failed configuration is also ignored; nothing is reported to the caller here.
    */
   @Override
   public final void onConfigureFailed(CameraCaptureSession session) {
   }

   @Override
   public final void onConfigured(CameraCaptureSession session) {
   }

   @Override
   public final void onReady(CameraCaptureSession session) {
   }

   @Override
   public final void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
   }
}
