/*
 * Exposes camera state held by native code. Every property getter calls its private native
 * accessor on each read, and the class has no Kotlin fields, so nothing is cached here. Most state
 * has a paired StatefulChannel getter next to the plain read. Writes go through property setters
 * or explicit methods such as setPadding and setPositionPoint, which also take a
 * CameraPositionPointChangeBehaviour. Outside the module, size and zoom-to-tilt can be read, but
 * size cannot be written, and devicePpi with its channel is hidden.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.ScreenSize
import ru.dgis.sdk.StatefulChannel
import ru.dgis.sdk.coordinates.GeoRect
import ru.dgis.sdk.geometry.Geometry

/**
 * Open so that Camera can extend it with movement control; each member forwards to native code
 * through the pointer passed to NativeObject.
 */
open class BaseCamera(nativePtr: Long) : NativeObject(nativePtr) {
    var position: CameraPosition
        get() = _position()
        set(value) {
            // The whole CameraPosition is handed to native code; a later read of position calls
            // native code again instead of returning this value.
            _setPosition(value)
        }

    val positionChannel: StatefulChannel<CameraPosition> get() = _positionChannel()

    val positionPoint: CameraPositionPoint get() = _positionPoint()

    val positionPointChannel: StatefulChannel<CameraPositionPoint> get() = _positionPointChannel()

    var size: ScreenSize
        get() = _size()
        /**
         * Internal setter, so code outside the module can read the size but cannot change it.
         */
        internal set(value) {
            _setSize(value)
        }

    val sizeChannel: StatefulChannel<ScreenSize> get() = _sizeChannel()

    val padding: Padding get() = _padding()

    val paddingChannel: StatefulChannel<Padding> get() = _paddingChannel()

    val visibleRect: GeoRect get() = _visibleRect()

    val visibleRectChannel: StatefulChannel<GeoRect> get() = _visibleRectChannel()

    val visibleArea: Geometry get() = _visibleArea()

    /**
     * Nullable, and null is passed through to native code as is, while the matching channel below
     * is typed non-null.
     */
    var zoomToTiltRelation: ZoomToTiltRelation?
        get() = _zoomToTiltRelation()
        set(value) {
            _setZoomToTiltRelation(value)
        }

    val zoomToTiltRelationChannel: StatefulChannel<ZoomToTiltRelation> get() = _zoomToTiltRelationChannel()

    val projection: Projection get() = _projection()

    /**
     * Internal; public callers see only deviceDensity, and `$setDevicePpi` updates both values in
     * one call.
     */
    internal val devicePpi: DevicePpi get() = _devicePpi()

    val deviceDensity: DeviceDensity get() = _deviceDensity()

    internal val devicePpiChannel: StatefulChannel<DevicePpi> get() = _devicePpiChannel()

    val deviceDensityChannel: StatefulChannel<DeviceDensity> get() = _deviceDensityChannel()

    val zoomRestrictionsChannel: StatefulChannel<CameraZoomRestrictions> get() = _zoomRestrictionsChannel()

    var zoomRestrictions: CameraZoomRestrictions
        get() = _zoomRestrictions()
        set(value) {
            _setZoomRestrictions(value)
        }

    /**
     * Behaviour defaults to KEEP_POSITION, so passing padding alone picks it; setPositionPoint has
     * no such default and needs it spelled out.
     */
    external fun setPadding(padding: Padding, positionPointChangeBehaviour: CameraPositionPointChangeBehaviour = CameraPositionPointChangeBehaviour.KEEP_POSITION)

    external fun setPositionPoint(positionPoint: CameraPositionPoint, positionPointChangeBehaviour: CameraPositionPointChangeBehaviour)

    /**
     * Declared to return BaseCamera, so a clone taken from a Camera is typed as the base class.
     */
    external fun clone(): BaseCamera

    /**
     * Takes PPI and density together, so the two values are set by one native call.
     */
    external fun `$setDevicePpi`(devicePpi: DevicePpi, deviceDensity: DeviceDensity)

    private external fun _position(): CameraPosition

    private external fun _setPosition(position: CameraPosition)

    private external fun _positionChannel(): StatefulChannel<CameraPosition>

    private external fun _positionPoint(): CameraPositionPoint

    private external fun _positionPointChannel(): StatefulChannel<CameraPositionPoint>

    private external fun _size(): ScreenSize

    private external fun _setSize(size: ScreenSize)

    private external fun _sizeChannel(): StatefulChannel<ScreenSize>

    private external fun _padding(): Padding

    private external fun _paddingChannel(): StatefulChannel<Padding>

    private external fun _visibleRect(): GeoRect

    private external fun _visibleRectChannel(): StatefulChannel<GeoRect>

    private external fun _visibleArea(): Geometry

    private external fun _zoomToTiltRelation(): ZoomToTiltRelation?

    private external fun _setZoomToTiltRelation(zoomToTilt: ZoomToTiltRelation?)

    private external fun _zoomToTiltRelationChannel(): StatefulChannel<ZoomToTiltRelation>

    private external fun _projection(): Projection

    private external fun _devicePpi(): DevicePpi

    private external fun _deviceDensity(): DeviceDensity

    private external fun _devicePpiChannel(): StatefulChannel<DevicePpi>

    private external fun _deviceDensityChannel(): StatefulChannel<DeviceDensity>

    private external fun _zoomRestrictionsChannel(): StatefulChannel<CameraZoomRestrictions>

    private external fun _zoomRestrictions(): CameraZoomRestrictions

    private external fun _setZoomRestrictions(zoomRestrictions: CameraZoomRestrictions)

    companion object
}
