/*
 * Holds one option value with an integer sort key; only title is nullable.
 */
package com.dorsaza.tanuki.data.database.entity

data class ValueEntity(
    val id: Int,
    val sort: Int,
    val title: String?,
)
