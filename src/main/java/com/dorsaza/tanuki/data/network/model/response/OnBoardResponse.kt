package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every property names its JSON key explicitly, so renaming a property must keep the key.
 */
data class OnBoardResponse(
    @JsonFieldName("id")
    val id: Int,
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("body")
    val body: String,
    @JsonFieldName("image")
    val image: FileResponse,
)
