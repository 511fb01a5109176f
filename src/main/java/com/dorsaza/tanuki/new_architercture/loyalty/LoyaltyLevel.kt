/*
 * Gson model of a loyalty level: its name and description, progress as a Double percentage, from
 * and to bounds kept as strings, and background and front images. Every field is nullable and
 * defaults to null when absent.
 */
package com.dorsaza.tanuki.new_architercture.loyalty

import com.dorsaza.tanuki.data.network.model.response.FileResponse
import com.google.gson.annotations.SerializedName

data class LoyaltyLevel(

    @field:SerializedName("level") val level: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("levelName") val levelName: String? = null,
    @field:SerializedName("progressPercent") val progressPercent: Double? = null,
    @field:SerializedName("from") val from: String? = null,
    @field:SerializedName("to") val to: String? = null,
    @field:SerializedName("backgroundImage") val backgroundImage: FileResponse? = null,
    @field:SerializedName("frontImage") val frontImage: FileResponse? = null
)
