/*
 * Describes the logo button file. The annotations map the snake_case keys base_url and delete_url
 * onto camelCase properties, and every field may be null.
 */
package com.dorsaza.tanuki.feature.home.network.models

import com.google.gson.annotations.SerializedName

data class LogoButtonResponse(
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "path")
    val path: String?,
    @SerializedName(value = "type")
    val type: String?,
    @SerializedName(value = "base_url")
    val baseUrl: String?,
    @SerializedName(value = "delete_url")
    val deleteUrl: String?
)
