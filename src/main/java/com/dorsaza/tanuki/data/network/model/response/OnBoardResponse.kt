/*
 * Gson fills these id, title, body and image fields from the JSON keys named in each annotation.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class OnBoardResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("image")
    val image: FileResponse,
)
