/*
 * Derives heading from accelerometer and magnetometer readings when no rotation-vector sensor
 * exists. The constructor throws unless both sensors are present, then registers for both. Each
 * event overwrites its own buffer and, if newer than the last reported heading, recomputes
 * rotation matrix and orientation and reports a heading. close() unregisters from both.
 */
package ru.dgis.sdk.positioning

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Расчёт угла по акселерометру и магнитометру, когда датчик поворота недоступен.
 */
internal class MagneticHeadingFallbackImpl(
    private val sensorManager: SensorManager,
    private val listener: MagneticChangeListener
) : SensorEventListener, AutoCloseable {
    private val geoData = FloatArray(3)
    private val magneticData = FloatArray(3)
    private val rotationMatrix = FloatArray(16)
    private val orientationVector = FloatArray(3)

    /**
     * Timestamp of the last reported heading; it is null until the first one, so the first usable
     * event passes the check below.
     */
    private var eventTimestamp: Long? = null

    init {
        // подписка только после проверки наличия обоих датчиков
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            ?: throw IllegalStateException("Accelerometer sensor is unavailable")
        val magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            ?: throw IllegalStateException("Magnetic sensor is unavailable")

        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun close() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // Only the first three values go into the matching buffer; the other buffer keeps its
            // last reading, so each heading pairs the newest reading of each sensor.
            Sensor.TYPE_ACCELEROMETER -> System.arraycopy(event.values, 0, geoData, 0, 3)
            Sensor.TYPE_MAGNETIC_FIELD -> System.arraycopy(event.values, 0, magneticData, 0, 3)
            else -> return
        }

        // при наличии готовых данных рассчитываем угол
        if (eventTimestamp == null || eventTimestamp!! < event.timestamp) {
            // getRotationMatrix returns false when it cannot build a matrix, such as before both
            // sensors have reported; then nothing is sent and eventTimestamp stays unchanged.
            if (!SensorManager.getRotationMatrix(rotationMatrix, null, geoData, magneticData)) {
                return
            }
            SensorManager.getOrientation(rotationMatrix, orientationVector)
            val heading = orientationVector.toHeading()
            listener.onValueChanged(heading, 5f, event.timestamp)
            eventTimestamp = event.timestamp
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
