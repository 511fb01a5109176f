package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are non-null with no defaults, so each must be supplied.
 */
data class TipsTagResponse(
    @JsonFieldName("id")
    val id: Int,
    @JsonFieldName("name")
    val name: String,
)
