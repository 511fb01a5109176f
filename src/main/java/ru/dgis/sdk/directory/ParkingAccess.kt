package ru.dgis.sdk.directory

/**
 * Types of parking access.
 *
 * The list of possible types is constantly being updated.
 *
 *  Before using it, refer to the dataset.
 */
enum class ParkingAccess(
    val value: Int,
) {
    /**
     * Public access.
     */
    PUBLIC(0),
    /**
     * For people with disabilities.
     */
    HANDICAPPED_ONLY(1),
    /**
     * For drivers who are customers.
     */
    CUSTOMERS_ONLY(2),
    /**
     * For residents.
     */
    RESIDENTS_ONLY(3),
    /**
     * For taxi drivers.
     */
    TAXI_ONLY(4),
    /**
     * Value codes 0 to 4 match declaration order; give any added entry its own explicit value.
     */
    ;
    
    companion object
}
