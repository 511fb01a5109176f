package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.StatefulChannel

/**
 * Model associated with [MyLocationControl].
 *
 * @constructor
 * @param map [Map] instance to which the model is to be attached
 * @param transitionType transition type of [map] animation to the user's current location
 */
public class MyLocationControlModel public constructor(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Defaults to a SMOOTH transition; the native constructor returns the pointer that the primary
     * constructor wraps.
     */
    public constructor(map: Map, transitionType: TransitionType = TransitionType.SMOOTH) : this(_constructor(map, transitionType))

    /**
     * This function must be called if the [MyLocationControl] associated
     * with the current model is triggered by a click event.
     */
    public external fun onClicked()

    /**
     * Channel that sends data about whether the model is [MyLocationControl] activated.
     *
     * The current state can be get by calling the [MyLocationControlModel.isEnabled] method.
     */
    public val isEnabledChannel: StatefulChannel<Boolean> get() = _isEnabledChannel()

    /**
     * Shows whether the [MyLocationControl] is activated.
     */
    public val isEnabled: Boolean get() = _isEnabled()

    /**
     * Channel that sends data about the current navigation mode
     * associated with the current model [MyLocationControl].
     *
     * The current state can be get by calling the [MyLocationControlModel.followState] method.
     */
    public val followStateChannel: StatefulChannel<CameraFollowState> get() = _followStateChannel()

    /**
     * Navigation mode which is associated with current model
     * [MyLocationControl].
     */
    public val followState: CameraFollowState get() = _followState()

    /**
     * Every property read above calls into native code and returns the state at that moment; the
     * channels deliver later changes.
     */
    private external fun _isEnabledChannel(): StatefulChannel<Boolean>
    private external fun _isEnabled(): Boolean
    private external fun _followStateChannel(): StatefulChannel<CameraFollowState>
    private external fun _followState(): CameraFollowState

    public companion object {
        /**
         * Builds the native model bound to map and returns its pointer for the primary
         * constructor.
         */
        @JvmStatic private external fun _constructor(map: Map, transitionType: TransitionType): Long
    }
}
