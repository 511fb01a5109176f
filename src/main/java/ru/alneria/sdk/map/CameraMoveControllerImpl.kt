package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

/**
 * Both members are native and act on the handle given to NativeObject.
 */
private class CameraMoveControllerImpl internal constructor(nativePtr: NativeObjHandle) : NativeObject(nativePtr), CameraMoveController {
    override external fun position(time: Duration): CameraPosition

    override external fun animationTime(): Duration

    internal companion object
}
