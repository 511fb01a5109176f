/*
 * Holds delivery terms that Gson reads from JSON, each property bound by @SerializedName to the
 * key of the same name.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DeliveryResponse(
    @SerializedName("minAmount") val minAmount: Int,
    @SerializedName("deliveryPrice") val deliveryPrice: Int,
    @SerializedName("deliveryItemId") val deliveryItemId: Int,
    @SerializedName("deliveryInterval") val deliveryInterval: Int
)
