/*
 * Sets zoom bounds that default to a range from zero up to twenty.
 */
package ru.dgis.sdk.map

data class CameraZoomRestrictions(
    val minZoom: Zoom = Zoom(0f),
    val maxZoom: Zoom = Zoom(20f),
) {
    internal companion object
}
