/*
 * Lists four camera states, from busy through free, with integer codes zero to three.
 */
package ru.dgis.sdk.map

enum class CameraState(val value: Int) {
    BUSY(0),
    FLY(1),
    FOLLOW_POSITION(2),
    FREE(3);

    internal companion object
}
