package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so any key may be absent.
 */
data class Warning(
    @field:JsonFieldName("title")
    val title: String? = null,
    @field:JsonFieldName("description")
    val description: String? = null,
    @field:JsonFieldName("buttonTitle")
    val buttonTitle: String? = null,
    @field:JsonFieldName("buttonLink")
    val buttonLink: String? = null
)
