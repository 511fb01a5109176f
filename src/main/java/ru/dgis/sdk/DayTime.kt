/*
 * Holds an hours and minutes pair as two Bytes, with value-based equality.
 */
package ru.dgis.sdk

@TableAlleyFeature
@Keep
data class DayTime(val hours: Byte, val minutes: Byte) {
    companion object
}
