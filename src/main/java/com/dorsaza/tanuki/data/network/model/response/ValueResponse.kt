/*
 * Holds one option value from a response: its id, sort order and title.
 */
package com.dorsaza.tanuki.data.network.model.response

data class ValueResponse(
    val id: Int,
    val sort: Int,
    val title: String
)
