/*
 * Gson model of a banner; its JSON media array maps to images, which may be null.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class BannerResponse(
    val id: Int,
    val title: String,
    val link: String?,
    @SerializedName("media") val images: List<FileResponse>?
)
