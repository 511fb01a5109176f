/*
 * Room row for the restaurants table, where id and brandId together form the key, so the same id
 * can appear once per brand. The tags, images, schedule and paymentMethods columns are not
 * primitive types, so Room stores them only through type converters.
 */
package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * The non-unique cityId index speeds queries filtered by city and allows many restaurants per
 * city.
 */
@Entity(
    tableName = "restaurants",
    primaryKeys = [
        "id",
        "brandId"
    ],
    indices = [
        Index(value = ["cityId"], unique = false)
    ]
)
data class RestaurantEntity(

    val id: Int,

    val cityId: Int,

    val title: String?,

    val alias: String?,

    val metro: String?,

    val phone: String?,

    val address: String?,

    val lat: String?,

    val lon: String?,

    val tags: MutableList<String>?,

    val omsId: String?,

    val onlyDelivery: Boolean?,

    val takesOrders: Boolean?,

    val turboDelivery: Boolean?,

    val workingTime: String?,

    val images: MutableList<String>?,

    val schedule: ScheduleEntity?,

    val paymentMethods: List<Int>?,

    val brandId: Int
)
