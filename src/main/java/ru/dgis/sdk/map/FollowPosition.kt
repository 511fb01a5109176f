package ru.dgis.sdk.map

/**
 * Every mode defaults to OFF, so FollowPosition() follows nothing and leaves the camera under
 * manual control.
 */
public data class FollowPosition(
    /**
     * Режим следования по отношению к пеленгу.
     */
    public val bearing: FollowBearing = FollowBearing.OFF,

    /**
     * Режим следования по отношению к наклону камеры.
     */
    public val tilt: FollowTilt = FollowTilt.OFF,

    /**
     * Режим следования по отношению к зуму камеры.
     */
    public val zoom: FollowZoom = FollowZoom.OFF
) {
    public companion object
}
