/*
 * Gson request body carrying a required id and brandId, both integers.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

data class FavoriteRequest(

    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("brandId")
    val brandId: Int
)
