package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable and defaults to null.
 */
data class FinalInfo(
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("description")
    val description: String? = null,
    @JsonFieldName("link")
    val link: String? = null,
    @JsonFieldName("image")
    val image: FileModel? = null
)
