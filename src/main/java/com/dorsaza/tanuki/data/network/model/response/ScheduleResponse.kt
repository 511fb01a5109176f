/*
 * Holds a restaurant's schedule text for each weekday, one nullable string per day, read from
 * short JSON keys.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * A day missing from the JSON is left null.
 */
data class ScheduleResponse(
    @SerializedName("mon") val mon: String?,
    @SerializedName("tue") val tue: String?,
    @SerializedName("wed") val wed: String?,
    @SerializedName("thu") val thu: String?,
    @SerializedName("fri") val fri: String?,
    @SerializedName("sat") val sat: String?,
    @SerializedName("sun") val sun: String?,
)
