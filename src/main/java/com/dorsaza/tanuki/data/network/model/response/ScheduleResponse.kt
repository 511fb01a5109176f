package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One nullable string per weekday, kept exactly as received without parsing.
 */
data class ScheduleResponse(
    @JsonFieldName("mon") val mon: String?,
    @JsonFieldName("tue") val tue: String?,
    @JsonFieldName("wed") val wed: String?,
    @JsonFieldName("thu") val thu: String?,
    @JsonFieldName("fri") val fri: String?,
    @JsonFieldName("sat") val sat: String?,
    @JsonFieldName("sun") val sun: String?,
)
