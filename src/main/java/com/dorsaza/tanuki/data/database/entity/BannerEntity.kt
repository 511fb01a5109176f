/*
 * Room row for the banners table; Room stores the images list only through a type converter.
 */
package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity

/**
 * One id may repeat across rows if each row has a different sort.
 */
@Entity(
    tableName = "banners",
    primaryKeys = ["id", "sort"]
)
data class BannerEntity(

    val id: Int,

    val title: String?,

    val link: String?,

    val images: List<String>?,

    val brandId: Int?,

    val sort: Int,
)
