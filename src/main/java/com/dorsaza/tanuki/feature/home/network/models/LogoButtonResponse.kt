package com.dorsaza.tanuki.feature.home.network.models

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The annotations hold the snake_case JSON keys, so base_url maps to baseUrl and delete_url maps
 * to deleteUrl.
 */
data class LogoButtonResponse(
    @JsonFieldName(value = "name")
    val name: String?,
    @JsonFieldName(value = "path")
    val path: String?,
    @JsonFieldName(value = "type")
    val type: String?,
    @JsonFieldName(value = "base_url")
    val baseUrl: String?,
    @JsonFieldName(value = "delete_url")
    val deleteUrl: String?
)
