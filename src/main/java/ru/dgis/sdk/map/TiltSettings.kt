/*
 * Groups four required float tilt parameters into one value with structural equality.
 */
package ru.dgis.sdk.map

data class TiltSettings (
    val lenOnDegreeMm: Float,
    val horizontalSwerveDeg: Float,
    val verticalSwerveDeg: Float,
    val thresholdMm: Float
) {
    companion object
}
