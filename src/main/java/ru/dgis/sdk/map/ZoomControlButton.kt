/*
 * Names the two zoom buttons, each with an integer value.
 */
package ru.dgis.sdk.map

enum class ZoomControlButton(val value: Int) {
    ZOOM_IN(0),
    ZOOM_OUT(1);

    companion object
}
