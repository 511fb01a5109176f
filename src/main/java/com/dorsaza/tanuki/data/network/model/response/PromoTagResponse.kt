/*
 * Parsed promotion tag with its title, alias and image, a flag for showing it on products, and a
 * promo dish count.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromoTagResponse(
    val id: Int,
    val title: String,
    val alias: String,

    @field:SerializedName("showOnProduct")
    val showOnProduct: Boolean,
    val image: FileResponse,
    @field:SerializedName("promoDishCount")
    val promoDishCount: Int
)
