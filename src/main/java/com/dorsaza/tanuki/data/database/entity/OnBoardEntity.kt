package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.FileEntity

/**
 * The image column holds a FileEntity, so Room needs a type converter.
 */
@Entity(
    tableName = "onboards"
)
data class OnBoardEntity(

    @PrimaryKey
    val id: Int,

    val title: String?,

    val body: String?,

    val image: FileEntity?,
)
