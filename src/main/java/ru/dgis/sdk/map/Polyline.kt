/*
 * Polyline map object backed by native code. The public constructor gets a pointer from the static
 * native _constructor using PolylineOptions. Every property forwards to a private native getter or
 * setter, so nothing is cached in Kotlin.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.coordinates.GeoPoint

class Polyline internal constructor(nativePtr: Long) : SimpleMapObject(nativePtr) {
  constructor(options: PolylineOptions) : this(_constructor(options))

  var color: Color
    get() {
      return this._color()
    }
    set(value) {
      this._setColor(value)
    }

  /**
   * Nullable: assigning null passes null through to the native setter.
   */
  var dashedPolylineOptions: DashedPolylineOptions?
    get() {
      return this._dashedPolylineOptions()
    }
    set(options) {
      this._setDashedPolylineOptions(options)
    }

  /**
   * No range check is done on the Kotlin side; the value goes straight to native code.
   */
  var erasedPart: Double
    get() {
      return this._erasedPart()
    }
    set(part) {
      this._setErasedPart(part)
    }

  /**
   * Nullable like dashedPolylineOptions; null is forwarded as is to native code.
   */
  var gradientPolylineOptions: GradientPolylineOptions?
    get() {
      return this._gradientPolylineOptions()
    }
    set(options) {
      this._setGradientPolylineOptions(options)
    }

  /**
   * Each read returns a list produced by native code, not a stored reference.
   */
  var points: List<GeoPoint>
    get() {
      return this._points()
    }
    set(points) {
      this._setPoints(points)
    }

  var width: LogicalPixel
    get() {
      return this._width()
    }
    set(width) {
      this._setWidth(width)
    }

  private external fun _color(): Color

  private external fun _dashedPolylineOptions(): DashedPolylineOptions?

  private external fun _erasedPart(): Double

  private external fun _gradientPolylineOptions(): GradientPolylineOptions?

  private external fun _points(): List<GeoPoint>

  private external fun _setColor(color: Color)

  private external fun _setDashedPolylineOptions(options: DashedPolylineOptions?)

  private external fun _setErasedPart(part: Double)

  private external fun _setGradientPolylineOptions(options: GradientPolylineOptions?)

  private external fun _setPoints(points: List<GeoPoint>)

  private external fun _setWidth(width: LogicalPixel)

  private external fun _width(): LogicalPixel

  companion object {
    @JvmStatic
    private external fun _constructor(options: PolylineOptions): Long
  }
}
