/*
 * Kotlin handle to a native traffic control model. Building it from a Map creates the native
 * object. The state and stateChannel properties read from it through external functions, and
 * onClicked passes clicks to native code.
 */
package ru.dgis.sdk.traffic

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.StatefulChannel
import ru.dgis.sdk.map.Map

class TrafficControlModel : NativeObject {
    internal constructor(nativePtr: Long) : super(nativePtr)

    constructor(map: Map) : this(_constructor(map))

    val state: TrafficControlState
        get() = _state()

    val stateChannel: StatefulChannel<TrafficControlState>
        get() = _stateChannel()

    external fun onClicked()

    //region Natives

    private external fun _state(): TrafficControlState
    private external fun _stateChannel(): StatefulChannel<TrafficControlState>

    //endregion

    companion object {
        //region Natives

        @JvmStatic
        private external fun _constructor(map: Map): Long

        //endregion
    }
}
