package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Both ids are required; SerializedName keys repeat the property names exactly.
 */
data class FavoriteRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("brandId")
    val brandId: Int,
)
