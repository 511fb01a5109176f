/*
 * Gson-mapped booking settings for a brand, with a logo and images as FileModel entries whose
 * paths toModel later prefixes with a base URL to build image addresses.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel

import com.google.gson.annotations.SerializedName

/**
 * Logo and images default to null when the class is built in Kotlin; brandId is not carried into
 * the model built from it.
 */
data class BookingSettingsResponse(
    /*0*/ @SerializedName("id") val id: Int?,
    /*1*/ @SerializedName("brandId") val brandId: Int?,
    /*2*/ @SerializedName("title") val title: String?,
    /*3*/ @SerializedName("description") val description: String?,
    /*4*/ @SerializedName("mapLink") val mapLink: String?,
    /*5*/ @SerializedName("isMain") val isMain: Boolean?,
    /*6*/ @SerializedName("restaurantsCount") val restaurantsCount: Int?,
    /*7*/ @SerializedName("logo") val logo: FileModel? = null,
    /*8*/ @SerializedName("images") val images: List<FileModel>? = null,
)
