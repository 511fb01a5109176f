/*
 * Forwards each completed camera capture result to the zoom controller's implementation.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultListener implements CaptureResultCallback {
    public final ZoomController owner;

    public CaptureResultListener(ZoomController owner) {
        this.owner = owner;
    }

    /**
     * Casts `owner.zoomImpl` to `ZoomImplementation` on every call and always returns false.
     */
    @Override
    public boolean onCaptureCompleted(TotalCaptureResult result) {
        ((ZoomImplementation) owner.zoomImpl).onCaptureResult(result);
        return false;
    }
}
