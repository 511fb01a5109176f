/*
 * Maps booking settings to the model by building full image URLs and defaulting nulls, except
 * mapLink, which stays nullable.
 */
@file:JvmName("BookingSettingsResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel

import unnamed.BookingSettingsModel

/**
 * Transform [BookingSettingsResponse] to [BookingSettingsModel]
 */

fun BookingSettingsResponse.toModel(imageBaseUrl: String): BookingSettingsModel {
    // The logo comes first only when isMain is not true, and null counts as not main:
    // isMain=false, a logo and images [b] give [logo, b].
    val mainImagesList: List<FileModel> = if (isMain != true && logo != null) {
        listOf(logo) + (images ?: emptyList())
    } else {
        images ?: emptyList()
    }
    // Each URL is imageBaseUrl plus the path with no separator added, so base "B/" and path
    // "a.png" give "B/a.png".
    return BookingSettingsModel(
        id = id ?: 0,
        title = title ?: "",
        description = description ?: "",
        mapLink = mapLink,
        isMain = isMain ?: false,
        restaurantsCount = restaurantsCount ?: 0,
        imageUrls = ArrayList(mainImagesList.map { imageBaseUrl + it.path }),
    )
}
