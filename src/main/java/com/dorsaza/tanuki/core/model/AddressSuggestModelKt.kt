/*
 * Turns a suggestion into an AddressModel or UserAddressModel, copying address, region and
 * coordinates; hasHouse is not carried over.
 */
package com.dorsaza.tanuki.core.model

fun AddressSuggestModel.toAddressModel(): AddressModel {
    return AddressModel(address, region = region, lat = lat, lon = lon)
}
fun AddressSuggestModel.toUserAddress(): UserAddressModel {
    return UserAddressModel(address = address, region = region, lat = lat, lon = lon)
}
