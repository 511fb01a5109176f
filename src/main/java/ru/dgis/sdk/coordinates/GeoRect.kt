package ru.dgis.sdk.coordinates

/**
 * Geo rectangle.
 * @property southWestPoint south west point
 * @property northEastPoint north east point
 */
data class GeoRect(val southWestPoint: GeoPoint, val northEastPoint: GeoPoint) {

    /**
     * Check if two rectangle contains.
     * @param rect2 another rect.
     * @return true if this rectangle contains another rect.
     */
    fun contains(rect2: GeoRect): Boolean =
        CoordinatesGlobal.`$contains`(this, rect2)

    /**
     * Return extended rect.
     * @param rect2 another rect.
     * @return union of two rects.
     */
    fun expand(rect2: GeoRect): GeoRect =
        CoordinatesGlobal.`$expand`(this, rect2)

    /**
     * Check if two rectangle intersects.
     * @param rect2 another rect.
     * @return true if this rectangle intersects another rect.
     */
    fun intersects(rect2: GeoRect): Boolean =
        CoordinatesGlobal.`$intersects`(this, rect2)

    /**
     * Is a degenerate rectangle with zero area?
     */
    fun isDegenerate(): Boolean =
        CoordinatesGlobal.`$isDegenerate`(this)

    /**
     * Returns true if rect is valid
     */
    fun isValid(): Boolean =
        CoordinatesGlobal.`$isValid`(this)

    /**
     * Check if contains point.
     * @param point another point.
     * @return true if this rectangle contains the point.
     */
    fun contains(point: GeoPoint): Boolean =
        CoordinatesGlobal.`$contains`(this, point)

    /**
     * Return extended rect.
     * @param point another point.
     * @return rect extended to include the point.
     */
    fun expand(point: GeoPoint): GeoRect =
        CoordinatesGlobal.`$expand`(this, point)

    /**
     * Kept even though empty, so that extension functions can be declared on GeoRect.Companion.
     * The contains and expand overloads above are chosen by the argument's static type, GeoRect or
     * GeoPoint.
     */
    companion object
}
