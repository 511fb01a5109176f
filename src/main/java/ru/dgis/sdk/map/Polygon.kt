/*
 * Polygon map object backed by native code. The public constructor builds it from PolygonOptions
 * through the static native _constructor. Every property getter and setter forwards to a private
 * native call, so no values are cached in Kotlin.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.coordinates.GeoPoint

class Polygon internal constructor(nativePtr: Long) : SimpleMapObject(nativePtr) {
  constructor(options: PolygonOptions) : this(_constructor(options))

  var color: Color
    get() {
      return this._color()
    }
    set(value) {
      this._setColor(value)
    }

  /**
   * The outer list holds separate contours, each a list of points; every read fetches a fresh list
   * from native code.
   */
  var contours: List<List<GeoPoint>>
    get() {
      return this._contours()
    }
    set(value) {
      this._setContours(value)
    }

  var strokeColor: Color
    get() {
      return this._strokeColor()
    }
    set(value) {
      this._setStrokeColor(value)
    }

  var strokeWidth: LogicalPixel
    get() {
      return this._strokeWidth()
    }
    set(value) {
      this._setStrokeWidth(value)
    }

  private external fun _color(): Color

  private external fun _contours(): List<List<GeoPoint>>

  private external fun _setColor(color: Color)

  private external fun _setContours(contours: List<List<GeoPoint>>)

  private external fun _setStrokeColor(color: Color)

  private external fun _setStrokeWidth(width: LogicalPixel)

  private external fun _strokeColor(): Color

  private external fun _strokeWidth(): LogicalPixel

  companion object {
    @JvmStatic
    private external fun _constructor(options: PolygonOptions): Long
  }
}
