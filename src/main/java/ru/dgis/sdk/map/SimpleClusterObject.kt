package ru.dgis.sdk.map

import ru.dgis.sdk.geometry.GeoPointWithElevation

/**
 * Holds no Kotlin state. Every property reads or writes the native object through the pointer, so
 * values are never cached and repeated reads call native code again.
 */
class SimpleClusterObject(
    nativePtr: Long,
) : MapObject(nativePtr) {
    /**
     * Object position on a map.
     */
    val position: GeoPointWithElevation
        get() = _position()

    /**
     * Number of objects within the cluster.
     */
    val objectCount: Int
        get() = _objectCount()

    /**
     * Managed map objects.
     */
    val objects: List<SimpleMapObject>
        get() = _objects()

    /**
     * Object [Image] icon.
     */
    external fun setIcon(icon: Image?)

    /**
     * Direction in degrees clockwise from above the center of the map, the object will be rotated by.
     */
    var iconMapDirection: MapDirection?
        get() = _iconMapDirection()
        set(iconMapDirection) {
            // Null passes straight through to native code, and no check happens on this side.
            this._setIconMapDirection(iconMapDirection)
        }

    /**
     * Anchor position is the point of the object icon, it will be pinned to specified position on the map.
     */
    var anchor: Anchor
        get() = _anchor()
        set(anchor) {
            this._setAnchor(anchor)
        }

    /**
     * Object text.
     */
    var text: String
        get() = _text()
        set(text) {
            // Takes a non-null String, though SimpleClusterOptions.text may be null.
            this._setText(text)
        }

    /**
     * Text style.
     */
    var textStyle: TextStyle
        get() = _textStyle()
        set(textStyle) {
            this._setTextStyle(textStyle)
        }

    /**
     * Object width in **logical pixels**. If equals to zero the icon will be drawn in its original size.
     */
    var iconWidth: LogicalPixel
        get() = _iconWidth()
        set(iconWidth) {
            // Zero keeps the icon at its original size rather than hiding it.
            this._setIconWidth(iconWidth)
        }

    /**
     * Icon opacity.
     */
    var iconOpacity: Opacity
        get() = _iconOpacity()
        set(iconOpacity) {
            this._setIconOpacity(iconOpacity)
        }

    /**
     * `true` to animate objects on a map when they are clusterized, `false` to disable animation.
     */
    var animatedAppearance: Boolean
        get() = _animatedAppearance()
        set(animatedAppearance) {
            this._setAnimatedAppearance(animatedAppearance)
        }

    /**
     * Object z-index.
     */
    var zIndex: ZIndex
        get() = _zIndex()
        set(zIndex) {
            this._setZIndex(zIndex)
        }

    /**
     * External functions are bound to native code by name and signature, so renaming one or
     * changing its types breaks the link at runtime.
     */
    private external fun _position(): GeoPointWithElevation

    private external fun _objectCount(): Int

    /**
     * The list is fetched again on every read of objects, so hold a local copy when iterating
     * repeatedly.
     */
    private external fun _objects(): List<SimpleMapObject>

    private external fun _iconMapDirection(): MapDirection?

    private external fun _setIconMapDirection(direction: MapDirection?)

    private external fun _anchor(): Anchor

    private external fun _setAnchor(anchor: Anchor)

    private external fun _text(): String

    private external fun _setText(text: String)

    private external fun _textStyle(): TextStyle

    private external fun _setTextStyle(style: TextStyle)

    private external fun _iconWidth(): LogicalPixel

    private external fun _setIconWidth(width: LogicalPixel)

    private external fun _iconOpacity(): Opacity

    private external fun _setIconOpacity(opacity: Opacity)

    private external fun _animatedAppearance(): Boolean

    private external fun _setAnimatedAppearance(animatedAppearance: Boolean)

    private external fun _zIndex(): ZIndex

    private external fun _setZIndex(zIndex: ZIndex)

    companion object
}
