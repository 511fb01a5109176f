package com.dorsaza.tanuki.data.database.entity

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Not a table; held in RestaurantEntity.schedule, with one nullable string per weekday.
 */
data class ScheduleEntity(

    @JsonFieldName("mon")
    private var mon: String?,

    @JsonFieldName("tue")
    private var tue: String?,

    @JsonFieldName("wed")
    private var wed: String?,

    @JsonFieldName("thu")
    private var thu: String?,

    @JsonFieldName("fri")
    private var fri: String?,

    @JsonFieldName("sat")
    private var sat: String?,

    @JsonFieldName("sun")
    private var sun: String?
)
