/*
 * Reports a change in camera availability for one camera id to the listener in the forwarder's
 * callback field. Mode 0 calls onCameraAvailable, and any other mode, not only 1, calls
 * onCameraUnavailable.
 */
package unnamed;

public final class CameraAvailabilityRunnable implements Runnable {
    public final int mode;
    public final CameraAvailabilityForwarder callback;
    public final String cameraId;

    public CameraAvailabilityRunnable(CameraAvailabilityForwarder forwarder, String str, int i) {
        this.mode = i;
        this.callback = forwarder;
        this.cameraId = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.callback.callback.onCameraAvailable(this.cameraId);
                return;
            default:
                this.callback.callback.onCameraUnavailable(this.cameraId);
                return;
        }
    }
}
