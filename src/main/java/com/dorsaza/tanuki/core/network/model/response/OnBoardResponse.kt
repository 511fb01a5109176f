/*
 * Holds an id, title, body and image file, each read by Gson from the JSON key of the same name.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class OnBoardResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String,
    @SerializedName("image") val image: FileResponse,
)
