/*
 * Coordinates that may be missing, which the extensions in LocationKt convert.
 */
package com.dorsaza.tanuki.core.model

interface Location {
    val lat: Double?
    val lon: Double?
}
