package ru.dgis.sdk.directory

/**
 * Information about parking.
 *
 * @property type Type of parking.
 * @property purpose Purpose of parking.
 * @property access Type of parking access.
 * @property pavingType Type of parking pavement.
 * @property isPaid Paid parking or not.
 * @property isIncentive Parking is adjacent to the place where there's a discount for a parking space.
 * Ex. Cinema, car service, etc.
 * @property forTrucks Parking for trucks (cars with a tonnage greater than 3.5 tons).
 * @property levelCount The number of floors of the parking lot.
 * @property capacity Parking capacity.
 */
data class ParkingInfo(
    val type: ParkingType?,
    val purpose: ParkingPurpose,
    val access: ParkingAccess,
    val pavingType: ParkingPavingType?,
    val isPaid: Boolean,
    val isIncentive: Boolean,
    val forTrucks: Boolean,
    val levelCount: Short?,
    val capacity: ParkingCapacity?,
) {
    /**
     * type, pavingType, levelCount and capacity may be null, while purpose and access are always
     * set; as a Short, levelCount stays within -32768 to 32767.
     */
    companion object
}
