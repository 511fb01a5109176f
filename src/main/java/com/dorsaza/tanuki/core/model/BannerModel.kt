/*
 * Banner fields; sort sits in the body, so equality and copy ignore it.
 */
package com.dorsaza.tanuki.core.model

data class BannerModel(
    val id: Int,
    val title: String,
    val link: String?,
    val images: List<FileModel>?,
    val brandId: Int
) {
    var sort: Int = 0
}
