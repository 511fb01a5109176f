/*
 * Gson-mapped holder of one nullable string per weekday under the JSON names mon to sun; without
 * @Entity it is not a table of its own.
 */
package com.dorsaza.tanuki.data.database.entity

import com.google.gson.annotations.SerializedName

data class ScheduleEntity(

    @SerializedName("mon")
    private var mon: String?,

    @SerializedName("tue")
    private var tue: String?,

    @SerializedName("wed")
    private var wed: String?,

    @SerializedName("thu")
    private var thu: String?,

    @SerializedName("fri")
    private var fri: String?,

    @SerializedName("sat")
    private var sat: String?,

    @SerializedName("sun")
    private var sun: String?
)
