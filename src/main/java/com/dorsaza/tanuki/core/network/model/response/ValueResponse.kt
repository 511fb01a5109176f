/*
 * Holds one entry of a VariationResponse values list: its id, sort and title.
 */
package com.dorsaza.tanuki.core.network.model.response

data class ValueResponse(
    val id: Int,
    val sort: Int,
    val title: String
)
