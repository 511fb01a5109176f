/*
 * Room row for the categories table, keyed by categoryId alone, so a second row with the same
 * categoryId collides whatever its brandId.
 */
package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "categories"
)
data class CategoryEntity(

    @PrimaryKey
    val categoryId: Int,

    val parentId: Int?,

    val title: String?,

    val alias: String?,

    val image: String?,

    val grammage: String?,

    val brandId: Int,

    val sort: Int,
)
