/*
 * A banner with a required id and title, whose images are read from the JSON "media" field and may
 * be null.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class BannerResponse(
    val id: Int,
    val title: String,
    val link: String?,
    @SerializedName("media")
    val images: List<FileResponse>?
)
