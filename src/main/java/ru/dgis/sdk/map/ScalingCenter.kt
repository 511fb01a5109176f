package ru.dgis.sdk.map

/**
 * Each entry carries an explicit value, so reordering entries keeps the values unchanged.
 */
enum class ScalingCenter(val value: Int) {
    /**
     * Gestures for scaling the map will be performed relative to the point the gesture started on the screen.
     */
    EVENT_CENTER(0),
    /**
     * During scaling, the map will be zoomed in or out from the center of the screen. Scaling gestures will have
     * no effect on this point.
     */
    MAP_POSITION(1),
    /**
     * This semicolon closes the entry list before the companion.
     */
    ;

    companion object
}
