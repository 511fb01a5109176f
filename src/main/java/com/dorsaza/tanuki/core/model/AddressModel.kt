/*
 * Holds a chosen address with its delivery, city and region; lat and lon fulfil Location and
 * default to 0.0.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.data.network.model.response.CityResponse
import unnamed.ItemModel

data class AddressModel (
    var address: String? = null,
    var delivery: DeliveryModel? = null,
    var city: CityResponse? = null,
    var region: String? = null,
    override var lat: Double = 0.0,
    override var lon: Double = 0.0
) : ItemModel, Location
