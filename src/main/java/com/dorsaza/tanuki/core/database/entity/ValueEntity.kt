/*
 * Holds one sortable value with an id and an optional title.
 */
package com.dorsaza.tanuki.core.database.entity

data class ValueEntity(
    val id: Int,
    val sort: Int,
    val title: String?
)
