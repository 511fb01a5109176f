/*
 * Tracks whether one camera, picked by its id, is free by reacting to availability callbacks for
 * every camera and ignoring those for other ids.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraAvailabilityListener extends CameraManager.AvailabilityCallback {
    public boolean available = true;
    public final String cameraId;
    public final CameraController camera;

    public CameraAvailabilityListener(CameraController cameraController, String str) {
        super();
        this.camera = cameraController;
        this.cameraId = str;
    }

    @Override
    public final void onCameraAvailable(String str) {
        if (this.cameraId.equals(str)) {
            this.available = true;
            // A camera that frees up while the controller waits in PENDING_OPEN triggers a new
            // open attempt.
            if (this.camera.state == CameraState2.PENDING_OPEN) {
                this.camera.tryOpenCamera(false);
            }
        }
    }

    @Override
    public final void onCameraUnavailable(String str) {
        if (this.cameraId.equals(str)) {
            this.available = false;
        }
    }
}
