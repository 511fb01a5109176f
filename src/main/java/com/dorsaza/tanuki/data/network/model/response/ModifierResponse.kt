/*
 * Modifier data as received over the network: integer price, sort order, optional image.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel

data class ModifierResponse(
    val alias: String,
    val id: Int,
    val isRemove: Boolean,
    val price: Int,
    val sort: Int,
    val title: String,
    val image: FileModel? = null

)
