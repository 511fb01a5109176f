/*
 * Holds one user address; every field except id is nullable, including the lat and lon
 * coordinates.
 */
package com.dorsaza.tanuki.data.database.entity

data class UserAddressEntity(
    val id: Int,
    val cityId: Int?,
    val address: String?,
    val apartments: String?,
    val entrance: String?,
    val floor: String?,
    val intercom: String?,
    val region: String?,
    val lat: Double?,
    val lon: Double?,
    val title: String?,
)
