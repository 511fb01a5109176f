/*
 * Lists follow modes off, position and direction, with integer codes zero to two.
 */
package ru.dgis.sdk.map

enum class CameraFollowState(val value: Int) {
    OFF(0),
    FOLLOW_POSITION(1),
    FOLLOW_DIRECTION(2);

    internal companion object
}
