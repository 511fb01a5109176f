/*
 * Lists three parking kinds, each carrying a fixed integer code in value.
 */
package ru.dgis.sdk.directory

enum class ParkingType(val value: Int) {

    GROUND(0),

    UNDERGROUND(1),

    MULTILEVEL(2);

    companion object
}
