/*
 * Wraps a native map-object source. Each public constructor gets a pointer from a static native
 * _constructor and hands it to the internal constructor. The item property and
 * setDirectionBehaviour go straight to native code.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.Context

class MyLocationMapObjectSource internal constructor(nativePtr: Long) : Source(nativePtr) {
  constructor(
    context: Context,
    directionBehaviour: MyLocationDirectionBehaviour,
  ) : this(_constructor(context, directionBehaviour))

  /**
   * Overload that also passes a MyLocationController to the native factory.
   */
  constructor(
    context: Context,
    directionBehaviour: MyLocationDirectionBehaviour,
    controller: MyLocationController,
  ) : this(_constructor(context, directionBehaviour, controller))

  /**
   * Read through native _item on every access, not cached.
   */
  val item: MyLocationMapObject
    get() {
      return this._item()
    }

  external fun setDirectionBehaviour(directionBehaviour: MyLocationDirectionBehaviour)

  private external fun _item(): MyLocationMapObject

  companion object {
    @JvmStatic
    private external fun _constructor(
      context: Context,
      directionBehaviour: MyLocationDirectionBehaviour,
    ): Long

    @JvmStatic
    private external fun _constructor(
      context: Context,
      directionBehaviour: MyLocationDirectionBehaviour,
      controller: MyLocationController,
    ): Long
  }
}
