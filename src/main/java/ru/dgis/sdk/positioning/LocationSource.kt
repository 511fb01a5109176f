package ru.dgis.sdk.positioning

import android.location.Location

/** A source of device locations for the map: activated with a listener, deactivated when not needed. */
interface LocationSource {
    fun activate(listener: LocationChangeListener)

    fun deactivate()

    fun setDesiredAccuracy(accuracy: DesiredAccuracy)
}

/** Receives location fixes and changes of their availability. */
interface LocationChangeListener {
    fun onLocationChanged(locations: Array<Location>)

    fun onAvailabilityChanged(available: Boolean)
}

/** One way of getting fixes (GMS or the system's LocationManager); closed when replaced. */
interface LocationProvider : AutoCloseable {
    val lastLocation: Location?
}
