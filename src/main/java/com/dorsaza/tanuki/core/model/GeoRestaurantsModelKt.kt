/*
 * Distance and schedule helpers. calculateDistance measures metres to a restaurant and stores the
 * result in distanceToPoint. getNearestRestaurant picks the closest restaurant of one brand. The
 * Schedule extensions take today's entry from a Monday-first week and split it at the dash.
 */
package com.dorsaza.tanuki.core.model

import android.location.Location
import java.util.Calendar

fun GeoRestaurantsModel.calculateDistance(pointLat: Double?, pointLon: Double?, location: Location? = null): Float =
    (location ?: Location("")
        .apply {
            latitude = pointLat ?: 0.0
            longitude = pointLon ?: 0.0
        })
        .distanceTo(this.getLocation())
        .also { distanceToPoint = it }

fun List<GeoRestaurantsModel>.getNearestRestaurant(pointLat: Double?, pointLon: Double?, brandId: Int?): GeoRestaurantsModel? {
    var nearestRestaurant: GeoRestaurantsModel?
    val requiredLocation = Location("").apply{
        latitude = pointLat ?: 0.0
        longitude = pointLon ?: 0.0
    }
    val geoRestaurants = filter { it.brandId == brandId }
    nearestRestaurant = geoRestaurants.minByOrNull { restaurant ->
        restaurant.calculateDistance(pointLat, pointLon, requiredLocation)
    }

    // The result is null when the nearest restaurant is delivery-only or more than 1000 m away, so
    // 1200 m gives null. A null cached distance counts as in range.
    return nearestRestaurant?.takeIf{
        it.onlyDelivery != true && ((nearestRestaurant.distanceToPoint?.compareTo(1000) ?: 0) <= 0)
    }
}

fun Schedule.getDayArray(): List<String?> = listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday )

fun Schedule.getCurrentDay(): String? {
    val index = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> 0
        Calendar.TUESDAY -> 1
        Calendar.WEDNESDAY -> 2
        Calendar.THURSDAY -> 3
        Calendar.FRIDAY -> 4
        Calendar.SATURDAY -> 5
        Calendar.SUNDAY -> 6
        else -> 0
    }

    return getDayArray()[index]
}

val Schedule.openTime: String? get() {
    return getCurrentDay()?.substringBefore("-")
}

val Schedule.closeTime: String? get() {
    return getCurrentDay()?.substringAfter("-")
}
