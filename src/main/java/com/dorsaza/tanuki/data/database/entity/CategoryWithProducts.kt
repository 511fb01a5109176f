/*
 * Room row keyed by the categoryId, productId and brandId triple, with brandId held as a String.
 */
package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity

/**
 * No tableName is given, so Room names the table after the class.
 */
@Entity(primaryKeys = ["categoryId", "productId", "brandId"])
data class CategoryWithProducts(

    val categoryId: Int,
    val productId: Int,
    val brandId: String,
)
