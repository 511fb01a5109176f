/*
 * Preferred heading source built on the rotation-vector sensor: the constructor registers for it
 * or throws when the device lacks one, which lets the caller pick another implementation. Each
 * event becomes a rotation matrix and orientation angles, which toHeading turns into the value
 * reported with the event timestamp until close() unregisters.
 */
package ru.dgis.sdk.positioning

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * По возможности используется данный класс.
 */
internal class MagneticHeadingImpl(
    private val sensorManager: SensorManager,
    private val listener: MagneticChangeListener
) : SensorEventListener, AutoCloseable {
    private val rotationMatrix = FloatArray(9)
    private val orientationVector = FloatArray(3)

    init {
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.also { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        } ?: throw IllegalStateException("Rotation sensor is unavailable")
    }

    override fun close() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The rotation vector alone gives orientation, so unlike the fallback no second sensor or
        // timestamp check is needed.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientationVector)
        val heading = orientationVector.toHeading()
        listener.onValueChanged(heading, 5f, event.timestamp)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
