/*
 * Exposes a circle map object whose geometry and colors are held in native code. Every property
 * forwards its getter and setter to a private external function, so nothing is cached on the
 * Kotlin side. The public constructor passes CircleOptions to the static native factory and hands
 * the returned handle on to SimpleMapObject.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.coordinates.GeoPoint

class Circle : SimpleMapObject {
    var radius: Meter
        get() = _radius()
        set(value) {
            _setRadius(value)
        }

    var position: GeoPoint
        get() = _position()
        set(value) {
            _setPosition(value)
        }

    var strokeWidth: LogicalPixel
        get() = _strokeWidth()
        set(value) {
            _setStrokeWidth(value)
        }

    var strokeColor: Color
        get() = _strokeColor()
        set(value) {
            _setStrokeColor(value)
        }

    var color: Color
        get() = _color()
        set(value) {
            _setColor(value)
        }

    private external fun _radius(): Meter

    private external fun _position(): GeoPoint

    private external fun _strokeWidth(): LogicalPixel

    private external fun _strokeColor(): Color

    private external fun _color(): Color

    private external fun _setRadius(radius: Meter)

    private external fun _setPosition(position: GeoPoint)

    private external fun _setStrokeWidth(width: LogicalPixel)

    private external fun _setStrokeColor(color: Color)

    private external fun _setColor(color: Color)

    /**
     * Wraps an existing native handle without creating a new native object; the public constructor
     * delegates here once the factory returns.
     */
    internal constructor(nativePtr: NativeObjHandle) : super(nativePtr)

    constructor(options: CircleOptions) : this(_constructor(options))

    /**
     * The factory is static so that it can run before any instance exists, which the constructor
     * delegation needs.
     */
    public companion object {
        // Native entry point lives as a static method on Circle.
        @JvmStatic
        private external fun _constructor(options: CircleOptions): NativeObjHandle
    }
}
