/*
 * Native object created from a Map; it takes each button's pressed state through setPressed and
 * exposes that button's enabled flag as a StatefulChannel.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.StatefulChannel

class ZoomControlModel: NativeObject {
    internal constructor(nativePtr: Long): super(nativePtr)

    constructor(map: Map): this(_constructor(map))

    external fun setPressed(button: ZoomControlButton, value: Boolean)

    external fun isEnabled(button: ZoomControlButton): StatefulChannel<Boolean>

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long

    }
}
