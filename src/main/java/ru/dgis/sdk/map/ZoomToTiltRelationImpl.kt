/*
 * Delegates ZoomToTiltRelation's zoom-to-tilt mapping to the native object held by nativePtr.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

/** @suppress */
internal class ZoomToTiltRelationImpl(nativePtr: Long) : NativeObject(nativePtr), ZoomToTiltRelation {

    external override fun zoomToTilt(zoom: StyleZoom): Tilt

    /** @suppress */
    companion object {

        };
}
