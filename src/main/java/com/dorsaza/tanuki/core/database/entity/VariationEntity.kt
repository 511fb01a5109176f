/*
 * Stores one variation by alias, with its values kept as a single string.
 */
package com.dorsaza.tanuki.core.database.entity

data class VariationEntity(
    val alias: String?,
    val title: String?,
    val values: String?
)
