/*
 * Room row for the promo_tags table keyed by id, with a non-null showOnProduct flag and
 * promoDishCount.
 */
package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity

@Entity(
    tableName = "promo_tags",
    primaryKeys = ["id"]
)
data class PromoTagEntity(

    val id: Int,

    val title: String?,

    val alias: String?,

    val showOnProduct: Boolean,

    val image: String?,

    val promoDishCount: Int
)
