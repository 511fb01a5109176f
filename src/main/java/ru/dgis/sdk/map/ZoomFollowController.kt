/*
 * Wraps a native follow controller that drives the map camera's zoom, with an explicit zoom, a
 * min/max zoom range and an animation duration, all applied in native code.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.Duration

class ZoomFollowController: FollowController {

    /**
     * Builds on a native handle that already exists, while the map constructor below first creates
     * one through _constructor.
     */
    constructor(nativePtr: Long) : super(nativePtr)

    @SuppressWarnings("detekt.LongMethod")
    constructor(map: Map) : this(_constructor(map)) {
    }

    external fun setZoom(zoom: Zoom)

    external fun setZoomRange(minZoom: Zoom, maxZoom: Zoom)

    external fun setAnimationDuration(duration: Duration)

    companion object {
        @JvmStatic
        private external fun _constructor (map: Map): Long
    }
}
