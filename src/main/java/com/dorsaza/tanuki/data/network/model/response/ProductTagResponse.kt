/*
 * Holds one product tag decoded from a network response, including its image file.
 */
package com.dorsaza.tanuki.data.network.model.response

data class ProductTagResponse(
    val id: Int,
    val title: String,
    val alias: String,
    val showOnProduct: Boolean,
    val image: FileResponse
)
