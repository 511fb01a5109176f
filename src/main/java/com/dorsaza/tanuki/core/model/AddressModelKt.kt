/*
 * Copies an address into a UserAddressModel; cityId is null when no city is set.
 */
package com.dorsaza.tanuki.core.model

fun AddressModel.toUserAddressModel() = UserAddressModel(
    address = address,
    cityId = city?.id,
    lat = lat,
    lon = lon,
    region = region,
    city = city
)
