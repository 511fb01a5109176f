/*
 * Room row for the modifiers table keyed by id; price may be null, while isRemove and sort always
 * carry a value.
 */
package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity

@Entity(
    tableName = "modifiers",
    primaryKeys = ["id"]
)
data class ModifierEntity(

    val id: Int,

    val alias: String?,

    val isRemove: Boolean,

    val price: Int?,

    val sort: Int,

    val title: String?,

    val image: String?,
)
