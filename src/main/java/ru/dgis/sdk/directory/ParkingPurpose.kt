package ru.dgis.sdk.directory

/**
 * Types of parking objects.
 *
 * The list of possible types is constantly being updated.
 *
 *  Before using it, refer to the dataset.
 */
enum class ParkingPurpose(
    val value: Int,
) {
    /**
     * For cars.
     */
    CAR(0),
    /**
     * For bicycles.
     */
    BIKE(1),
    /**
     * For motorcycles.
     */
    MOTORBIKE(2),
    /**
     * For baby carriages and wheelchairs.
     */
    BABY_CARRIAGE(3),
    /**
     * For kick scooters, mopeds, Segways.
     */
    SCOOTER(4),
    /**
     * Codes 0 to 4 follow declaration order and are unique; a new entry should take an unused
     * value.
     */
    ;
    
    companion object
}
