/*
 * Converts a network address response into the core UserAddressModel, copying fields one to one;
 * JvmName fixes the Java class name of these top-level functions.
 */
@file:JvmName("UserAddressResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.UserAddressModel

/**
 * Passes each value, nulls included, straight through; city keeps its CityResponse value.
 */
fun UserAddressResponse.toModel(): UserAddressModel {
    return UserAddressModel(
        id = id,
        cityId = cityId,
        address = address,
        apartments = apartments,
        entrance = entrance,
        floor = floor,
        intercom = intercom,
        region = region,
        lat = lat,
        lon = lon,
        city = city,
    )
}
