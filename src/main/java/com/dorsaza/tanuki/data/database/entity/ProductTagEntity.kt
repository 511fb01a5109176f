/*
 * Room row for the product_tags table keyed by id, with a non-null showOnProduct flag.
 */
package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity

@Entity(
    tableName = "product_tags",
    primaryKeys = ["id"]
)
data class ProductTagEntity(

    val id: Int,

    val title: String?,

    val alias: String?,

    val showOnProduct: Boolean,

    val image: String?
)
