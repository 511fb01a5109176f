/*
 * Three accuracy levels, each carrying a number from 0 (LOW) to 2 (HIGH).
 */
package ru.dgis.sdk.positioning

enum class DesiredAccuracy(val value: Int) {

    LOW(0),
    MEDIUM(1),

    HIGH(2);

    companion object
}
