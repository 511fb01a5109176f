/*
 * Gives LocationListener no-op provider and status callbacks, so SystemLocationSource's anonymous
 * listeners only implement onLocationChanged.
 */
package ru.dgis.sdk.positioning

import android.location.LocationListener
import android.os.Bundle



/**
 * Empty defaults let implementers override only onLocationChanged.
 */
internal interface SafeLocationListener : LocationListener {
    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    /**
     * Marked deprecated like the LocationListener method it overrides; status changes are ignored.
     */
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }
}
