/*
 * Offers two choices, keep camera or keep position, with integer codes zero and one.
 */
package ru.dgis.sdk.map

enum class CameraPositionPointChangeBehaviour(val value: Int) {
    KEEP_CAMERA(0),
    KEEP_POSITION(1);

    internal companion object
}
