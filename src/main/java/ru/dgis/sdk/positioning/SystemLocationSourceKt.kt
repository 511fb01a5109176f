@file:JvmName("SystemLocationSourceKt")

package ru.dgis.sdk.positioning

import android.location.Location

/**
 * True when this fix should replace currentBestLocation, judged by time first, then by accuracy.
 */
fun Location.isBetterLocation(currentBestLocation: Location?): Boolean {
    if (currentBestLocation == null) {
        // A new location is always better than no location
        return true
    }

    // Check whether the new location fix is newer or older
    val timeDelta = this.time - currentBestLocation.time
    // SignificantTimeDelta is 60000 ms; a fix 90 s newer wins regardless of accuracy.
    val isSignificantlyNewer = timeDelta > SignificantTimeDelta
    val isSignificantlyOlder = timeDelta < -SignificantTimeDelta
    val isNewer = timeDelta > 0

    // If it's been more than one minute since the current location, use the new location
    if (isSignificantlyNewer) {
        return true
    } else if (isSignificantlyOlder) {
        // If the new location is more than one minute older, it must be worse
        return false
    }

    // Check whether the new location fix is more or less accurate
    val accuracyDelta = (this.accuracy - currentBestLocation.accuracy).toInt()
    // toInt truncates toward zero, so radii of 10.4 and 10.0 m give 0, neither more nor less
    // accurate.
    val isLessAccurate = accuracyDelta > 0
    val isMoreAccurate = accuracyDelta < 0
    // For example, a 250 m radius against 30 m gives 220, which exceeds 200.
    val isSignificantlyLessAccurate = accuracyDelta > SignificantAccuracyDelta

    // Check if the old and new location are from the same provider
    val isFromSameProvider = this.provider == currentBestLocation.provider

    // Determine location quality using a combination of timeliness and accuracy
    return when {
        // A more accurate fix wins even when older, within the one-minute window.
        isMoreAccurate -> true
        isNewer && !isLessAccurate -> true
        // A newer fix up to 200 m less accurate still wins when it comes from the same provider.
        isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
        else -> false
    }
}

private const val SignificantTimeDelta = 1000 * 60
private const val SignificantAccuracyDelta = 200
