/*
 * Static helper that asks a camera device for a reprocess request builder seeded from a finished
 * capture result; CameraAccessException from the device passes to the caller.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

public abstract class CameraReprocessing {
   public static CaptureRequest.Builder createReprocessRequest(@NonNull CameraDevice cameraDevice, @NonNull TotalCaptureResult totalCaptureResult) throws CameraAccessException {
      return cameraDevice.createReprocessCaptureRequest(totalCaptureResult);
   }
}
