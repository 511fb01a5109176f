/*
 * Holds the camera position point's x and y, each of which defaults to 0.5.
 */
package ru.dgis.sdk.map

data class CameraPositionPoint(
    val x: Float = 0.5f,
    val y: Float = 0.5f,
) {
    internal companion object
}
