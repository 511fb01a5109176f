package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both ids are required. The annotations fix the JSON keys, so renaming a property keeps the wire
 * names.
 */
data class FavoriteRequest(

    @field:JsonFieldName("id")
    val id: Int,

    @field:JsonFieldName("brandId")
    val brandId: Int
)
