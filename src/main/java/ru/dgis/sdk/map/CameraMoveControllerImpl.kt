/*
 * Backs the camera move controller interface with a native object whose two external methods
 * return the camera position at a given time and the total animation time.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.Duration
import ru.dgis.sdk.NativeObject

private class CameraMoveControllerImpl internal constructor(nativePtr: NativeObjHandle) : NativeObject(nativePtr), CameraMoveController {
    override external fun position(time: Duration): CameraPosition

    override external fun animationTime(): Duration

    internal companion object
}
