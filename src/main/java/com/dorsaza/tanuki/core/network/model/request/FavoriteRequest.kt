package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName as ln5

/**
 * Both ids are required; ln5 keys repeat the property names exactly.
 */
data class FavoriteRequest(
    @ln5("id")
    val id: Int,
    @ln5("brandId")
    val brandId: Int,
)
