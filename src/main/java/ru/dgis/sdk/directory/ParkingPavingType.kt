package ru.dgis.sdk.directory

/**
 * Types of parking pavements.
 *
 * The list of possible types is constantly being updated.
 *
 *  Before using it, refer to the dataset.
 */
enum class ParkingPavingType(
    val value: Int,
) {
    /**
     * Asphalt pavement.
     */
    ASPHALT(0),
    /**
     * Concrete pavement.
     */
    CONCRETE(1),
    /**
     * Gravel pavement.
     */
    GRAVEL(2),
    /**
     * Unpaved pavement.
     */
    UNPAVED(3),
    /**
     * Codes 0 to 3 follow declaration order; keep each entry's value explicit when adding more.
     */
    ;
    
    companion object
}
