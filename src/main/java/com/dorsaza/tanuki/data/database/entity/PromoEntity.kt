/*
 * Room row for the promos table keyed by id; appBtn and the images list are object columns, so
 * Room can store them only through registered type converters.
 */
package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.PromoBtnEntity
import unnamed.FileEntity

@Entity(
    tableName = "promos"
)
data class PromoEntity(
    @PrimaryKey
    val id: Int,

    val alias: String?,

    val backgroundColor: String?,

    val body: String?,

    val bodyShort: String?,

    val fontColor: String?,

    val title: String?,

    val appBtn: PromoBtnEntity?,

    val images: List<FileEntity>?,

    val promocode: String?,
)
