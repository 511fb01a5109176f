/*
 * Room row for the products table, where productId and productSizeId together form the key, so one
 * productId can have several rows, one per size. The Calendar fields are stored only through a
 * type converter, while modifiers, variations, products and category are plain string columns.
 */
package com.dorsaza.tanuki.data.database.entity

import androidx.room.Entity
import java.util.Calendar

/**
 * A second insert with the same productId and productSizeId pair collides with the existing row.
 */
@Entity(
    tableName = "products",
    primaryKeys = [
        "productId",
        "productSizeId"
    ]
)
data class ProductEntity(

    val productId: Int,
    val omsId: String?,
    val brandId: String?,

    val startDate: Calendar?,

    val endDate: Calendar?,

    val title: String?,

    val titleOld: String?,

    val alias: String?,

    val description: String?,

    val descriptionShort: String?,

    val units: String?,

    val weight: Int?,
    val nutritional: String?,

    val onlyPreorder: Boolean?,
    val isPaidDelivery: Boolean?,
    val isAvailableForPreorder: Boolean?,
    val isAlcohol: Boolean?,
    val isRelated: Boolean?,

    val updatedAt: Calendar?,

    val altImg: String?,

    val price: Int?,

    val thumbnail: String?,
    val image: String?,
    val tags: String?,

    val products: String?,

    val productSizeId: Int,

    val modifiers: String?,

    val variations: String?,

    val category: String?,
)
