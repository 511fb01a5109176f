/*
 * Copies a LatLngModel's coordinates into a new Android Location.
 */
@file:JvmName("LatLngModelKt")

package com.dorsaza.tanuki.core.model

fun LatLngModel.toLocation(): android.location.Location = android.location.Location("").apply {
    latitude = lat
    longitude = lon
}
