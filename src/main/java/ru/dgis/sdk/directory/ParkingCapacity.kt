package ru.dgis.sdk.directory

/**
 * Information about the total number of parking spaces.
 *
 * @property total The total number of parking spaces on a segment or parking lot.
 * @property specialSpaces Information about special parking spaces (for people with disabilities, trucks, etc.).
 */
data class ParkingCapacity(
    val total: String?,
    val specialSpaces: List<SpecialSpace>,
) {
    /**
     * total is a nullable String, so check for null before parsing it as a number.
     */
    companion object
}
