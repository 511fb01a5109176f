/*
 * FollowController backed by native code: the public constructor gets a handle from _constructor,
 * and the tilt and animation-duration setters run natively.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.Duration

class TiltFollowController: FollowController {
    internal constructor(nativePtr: Long): super(nativePtr)

    constructor(): this(_constructor())

    external fun setTilt(tilt: Tilt)

    external fun setAnimationDuration(duration: Duration)

    companion object {
        @JvmStatic
        private external fun _constructor(): Long

    }
}
