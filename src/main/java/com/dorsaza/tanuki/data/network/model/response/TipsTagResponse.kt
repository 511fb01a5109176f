/*
 * Carries a tag's integer id and name, read from JSON by Gson.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class TipsTagResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
)
