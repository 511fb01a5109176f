package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Keys come from SerializedName on the backing fields, not from property names, so contactType is
 * keyed as contact_type and restaurantID as restaurant_id.
 */
data class AmplitudeRequestBrand(
    @field:SerializedName("brand_name") val brandName: String? = null,
    @field:SerializedName("source") val source: String? = null,
    @field:SerializedName("view_type") val viewType: String? = null,
    @field:SerializedName("contact_type") val contactType: String? = null,
    @field:SerializedName("restaurant_id") val restaurantID: Int? = null,
    @field:SerializedName("address") val address: String? = null,
    @field:SerializedName("restaurant_open_time") val restaurantOpenTime: String? = null,
    @field:SerializedName("restaurant_close_time") val restaurantCloseTime: String? = null,
    @field:SerializedName("photo_num") val photoNum: Int? = null,
    @field:SerializedName("dish_category") val dishCategory: String? = null
)
