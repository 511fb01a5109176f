/*
 * A FollowController whose native object is created from a Map; the animation duration is set
 * natively.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.Duration

class PlatformLocationFollowController internal constructor(nativePtr: Long) : FollowController(nativePtr) {
  constructor(map: Map) : this(_constructor(map))

  external fun setAnimationDuration(duration: Duration)

  companion object {
    @JvmStatic
    private external fun _constructor(map: Map): Long
  }
}
