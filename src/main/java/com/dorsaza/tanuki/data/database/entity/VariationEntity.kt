/*
 * Pairs a variation alias and title with its optional list of ValueEntity.
 */
package com.dorsaza.tanuki.data.database.entity

data class VariationEntity(
    val alias: String?,
    val title: String?,
    val values: List<ValueEntity>?,
)
