/*
 * Product tag with id, title, alias, a display flag and a non-null image file.
 */
package com.dorsaza.tanuki.core.network.model.response

data class ProductTagResponse(
    val id: Int,
    val title: String,
    val alias: String,
    val showOnProduct: Boolean,
    val image: FileResponse
)
