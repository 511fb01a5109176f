/*
 * Gson-mapped record of title, description, link and image, each null by default.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

data class FinalInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("image")
    val image: FileModel? = null
)
