package com.dorsaza.tanuki.core.model

import unnamed.JsonFieldName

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
