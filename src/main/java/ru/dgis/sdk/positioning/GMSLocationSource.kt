/*
 * Delivers locations from the Google fused provider. The constructor registers a callback on the
 * given looper, so results arrive on that thread, and close removes the callback. Each result
 * passes all of its locations to the listener, then stores the last one for lastLocation.
 */
package ru.dgis.sdk.positioning

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * DefaultLocationSource builds this class only after isLocationAvailable has found a location
 * permission granted.
 */
@SuppressLint("MissingPermission")
internal class GMSLocationSource(
    accuracy: DesiredAccuracy,
    context: Context,
    listener: LocationChangeListener,
    looper: Looper
) : LocationProvider {

    override var lastLocation: android.location.Location? = null

    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            listener.onLocationChanged(result.locations.toTypedArray())
            // Set after the listener call, so inside onLocationChanged it still holds the previous
            // result.
            lastLocation = result.lastLocation
        }
    }

    init {
        val request = LocationRequest.create().apply {
            // MEDIUM and HIGH share the high-accuracy priority; only the interval tells them
            // apart.
            val googleLocationPriority = when (accuracy) {
                DesiredAccuracy.MEDIUM, DesiredAccuracy.HIGH -> LocationRequest.PRIORITY_HIGH_ACCURACY
                DesiredAccuracy.LOW -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }

            priority = googleLocationPriority
            // Интервал обновлений в зависимости от точности, мс
            setInterval(when (accuracy) {
                DesiredAccuracy.LOW -> 5000L
                DesiredAccuracy.MEDIUM -> 1000L
                DesiredAccuracy.HIGH -> 100L
            })
        }
        client.requestLocationUpdates(request, callback, looper)
    }

    override fun close() {
        client.removeLocationUpdates(callback)
    }
}
