package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keys come from JsonFieldName on the backing fields, not from property names, so contactType is
 * keyed as contact_type and restaurantID as restaurant_id.
 */
data class AmplitudeRequestBrand(
    @field:JsonFieldName("brand_name") val brandName: String? = null,
    @field:JsonFieldName("source") val source: String? = null,
    @field:JsonFieldName("view_type") val viewType: String? = null,
    @field:JsonFieldName("contact_type") val contactType: String? = null,
    @field:JsonFieldName("restaurant_id") val restaurantID: Int? = null,
    @field:JsonFieldName("address") val address: String? = null,
    @field:JsonFieldName("restaurant_open_time") val restaurantOpenTime: String? = null,
    @field:JsonFieldName("restaurant_close_time") val restaurantCloseTime: String? = null,
    @field:JsonFieldName("photo_num") val photoNum: Int? = null,
    @field:JsonFieldName("dish_category") val dishCategory: String? = null
)
