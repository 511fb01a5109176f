/*
 * Holds a native map state made of a camera position and a traffic flag. Its properties read and
 * write that state through private native accessors. toBytes returns it as a byte array, and the
 * companion builds one from bytes, from a live Map, or from explicit values.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

class PackedMapState internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
  var cameraPosition: CameraPosition
    get() {
      return this._cameraPosition()
    }
    set(value) {
      this._setCameraPosition(value)
    }

  var showTraffic: Boolean
    get() {
      return this._showTraffic()
    }
    set(value) {
      this._setShowTraffic(value)
    }

  external fun toBytes(): ByteArray

  private external fun _cameraPosition(): CameraPosition

  private external fun _setCameraPosition(position: CameraPosition)

  private external fun _setShowTraffic(showTraffic: Boolean)

  private external fun _showTraffic(): Boolean

  companion object {
    @JvmStatic
    external fun fromBytes(data: ByteArray): PackedMapState

    @JvmStatic
    external fun fromMap(map: Map): PackedMapState

    @JvmStatic
    external fun of(position: CameraPosition, showTraffic: Boolean): PackedMapState
  }
}
