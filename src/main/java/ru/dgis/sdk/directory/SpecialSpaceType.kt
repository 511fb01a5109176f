/*
 * Lists seven kinds of special space, each with an integer code from 0 to 6.
 */
package ru.dgis.sdk.directory

enum class SpecialSpaceType(val value: Int) {

    BICYCLE(0),

    MOTORBIKE(1),

    FAMILY(2),

    HANDICAPPED(3),

    BABY_CARRIAGE(4),

    TRUCK(5),

    SCOOTER(6);

    companion object
}
