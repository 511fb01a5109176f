/*
 * Holds a variation's alias, its title and its list of ValueResponse entries.
 */
package com.dorsaza.tanuki.core.network.model.response

data class VariationResponse(
    val alias: String,
    val title: String,
    val values: List<ValueResponse>
)
