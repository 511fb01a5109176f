/*
 * Subscribes to the platform GPS and network providers on the given looper and forwards each fix
 * that beats the last accepted one. Which providers are used and their update rates depend on the
 * desired accuracy and on which providers are enabled at construction. Both listeners lead to
 * onLocation, which updates lastLocation and notifies the listener; close() removes whichever
 * subscriptions exist.
 */
package ru.dgis.sdk.positioning

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

@SuppressLint("MissingPermission")
internal class SystemLocationSource(
    accuracy: DesiredAccuracy,
    context: Context,
    private val listener: LocationChangeListener,
    looper: Looper
) : LocationProvider {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val gpsListener: LocationListener?
    private val networkListener: LocationListener?

    override var lastLocation: Location? = null

    init {
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // GPS is skipped only when accuracy is LOW and network is enabled. HIGH asks for updates
        // every 100 ms or 1 m, other levels every 1000 ms or 3 m; for example, LOW with network
        // off still uses GPS at 1000 ms and 3 m.
        gpsListener = if (gpsEnabled && (accuracy != DesiredAccuracy.LOW || !networkEnabled)) {
            object : SafeLocationListener {
                override fun onLocationChanged(location: Location) {
                    this@SystemLocationSource.onLocation(location)
                }
            }.also {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    if (accuracy == DesiredAccuracy.HIGH) 100L else 1000L,
                    if (accuracy == DesiredAccuracy.HIGH) 1f else 3f,
                    it,
                    looper
                )
            }
        } else null

        networkListener = if (networkEnabled) {
            object : SafeLocationListener {
                override fun onLocationChanged(location: Location) {
                    this@SystemLocationSource.onLocation(location)
                }
            }.also {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    5000L,
                    10f,
                    it,
                    looper
                )
            }
        } else null
    }

    private fun onLocation(location: Location) {
        // isBetterLocation weighs age and accuracy, so a stale or much less accurate fix is
        // dropped.
        if (location.isBetterLocation(lastLocation)) {
            lastLocation = location
            listener.onLocationChanged(arrayOf(location))
        }
    }

    override fun close() {
        gpsListener?.let { locationManager.removeUpdates(it) }
        networkListener?.let { locationManager.removeUpdates(it) }
    }
}
