/*
 * Decides whether location can be used at all. It needs fine or coarse location permission
 * granted, and then the network or GPS provider enabled. DefaultLocationSource uses the result to
 * decide whether to build a provider.
 */
@file:JvmName("DefaultLocationSourceKt")

package ru.dgis.sdk.positioning

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

internal fun Context.isLocationAvailable(): Boolean {
    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    // Either permission is enough. Only when both are missing does it return false before
    // LocationManager is queried.
    if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
        !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
        return false
    }
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
