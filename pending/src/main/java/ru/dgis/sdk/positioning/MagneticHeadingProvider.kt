/*
 * Picks one sensor-based heading implementation on activation, trying the rotation-vector one
 * first and the accelerometer-plus-magnetometer one second, and reports availability as whether
 * one is held.
 */
package ru.dgis.sdk.positioning

import android.content.Context
import android.hardware.SensorManager

import ru.dgis.sdk.Logger

class MagneticHeadingProvider(
    val context: Context
) : MagneticHeadingSource {
    private var impl: AutoCloseable? = null

    @Synchronized
    override fun activate(listener: MagneticChangeListener) {
        try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // Each constructor throws when its sensors are missing, and that exception chooses the
            // fallback; if the fallback also throws, the outer catch logs it and impl keeps its
            // earlier value.
            impl = try {
                MagneticHeadingImpl(sensorManager, listener)
            } catch (exception: Exception) {
                Logger.i(exception.message + ". Fallback to accelerometer and magnetic field sensors")
                MagneticHeadingFallbackImpl(sensorManager, listener)
            }
        } catch (e: Exception) {
            Logger.e("Failed to activate MagneticHeadingProvider", e)
        }

        listener.onAvailabilityChanged(impl != null)
    }

    @Synchronized
    override fun deactivate() {
        impl?.close()
        impl = null
    }
}
