package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel

import unnamed.JsonFieldName

/**
 * Only logo and images default to null, so payloads without them still deserialize. The mapper
 * treats a null images list as empty.
 */
data class BookingSettingsResponse(
    /*0*/ @JsonFieldName("id") val id: Int?,
    /*1*/ @JsonFieldName("brandId") val brandId: Int?,
    /*2*/ @JsonFieldName("title") val title: String?,
    /*3*/ @JsonFieldName("description") val description: String?,
    /*4*/ @JsonFieldName("mapLink") val mapLink: String?,
    /*5*/ @JsonFieldName("isMain") val isMain: Boolean?,
    /*6*/ @JsonFieldName("restaurantsCount") val restaurantsCount: Int?,
    /*7*/ @JsonFieldName("logo") val logo: FileModel? = null,
    /*8*/ @JsonFieldName("images") val images: List<FileModel>? = null,
)
