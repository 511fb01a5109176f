/*
 * Groups a variation's alias and title with its list of ValueResponse options.
 */
package com.dorsaza.tanuki.data.network.model.response

data class VariationResponse(
    val alias: String,
    val title: String,
    val values: List<ValueResponse>
)
