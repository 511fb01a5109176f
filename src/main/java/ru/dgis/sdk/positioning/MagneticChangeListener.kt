/*
 * Forwards compass heading and heading availability to the native object identified by nativeId,
 * which is also given to NativeProxy. Each public method hands its arguments unchanged to a
 * matching external function.
 */
package ru.dgis.sdk.positioning

import ru.dgis.sdk.NativeProxy

internal class MagneticChangeListener(private val nativeId: Long) : NativeProxy(nativeId) {

    fun onValueChanged(yaw: Float, accuracy: Float, timestamp: Long) {
        sendHeading(nativeId, yaw, accuracy, timestamp)
    }

    fun onAvailabilityChanged(availability: Boolean) {
        sendAvailability(nativeId, availability)
    }

    private external fun sendHeading(nativeId: Long, yaw: Float, accuracy: Float, timestamp: Long)
    private external fun sendAvailability(nativeId: Long, availability: Boolean)
}
