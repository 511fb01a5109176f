package ru.dgis.sdk.positioning

import kotlin.math.PI

/** A source of the device's magnetic heading, reported to the engine's listener while active. */
internal interface MagneticHeadingSource {
    fun activate(listener: MagneticChangeListener)

    fun deactivate()
}

/** The azimuth of an orientation vector (SensorManager.getOrientation), in degrees in [0, 360). */
internal fun FloatArray.toHeading(): Float {
    val degrees = (this[0] * 180.0 / PI).toFloat()
    return (degrees + 360f) % 360f
}
