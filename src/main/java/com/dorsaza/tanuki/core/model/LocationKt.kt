/*
 * getLatLng returns null unless both coordinates are present. getLocation puts 0.0 in place of any
 * missing one.
 */
@file:JvmName("LocationKt")

package com.dorsaza.tanuki.core.model

import com.google.android.gms.maps.model.LatLng

fun Location.getLatLng(): LatLng? = lat?.let { latitude -> lon?.let { longitude -> LatLng(latitude, longitude) } }
fun Location.getLocation(): android.location.Location = android.location.Location("").apply {
    latitude = lat ?: 0.0
    longitude = lon ?: 0.0
}
