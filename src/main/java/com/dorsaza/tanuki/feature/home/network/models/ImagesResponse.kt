package com.dorsaza.tanuki.feature.home.network.models

import com.dorsaza.tanuki.core.model.FileModel
import unnamed.JsonFieldName

/**
 * Every image is optional. Only logoButton uses LogoButtonResponse instead of FileModel.
 */
data class ImagesResponse(
    @JsonFieldName(value = "logo")
    val logo: FileModel?,
    @JsonFieldName(value = "logoPin")
    val logoPin: FileModel?,
    @JsonFieldName(value = "logoButton")
    val logoButton: LogoButtonResponse?,
    @JsonFieldName(value = "photo")
    val photo: FileModel?,
    @JsonFieldName(value = "logoMainPhoto")
    val logoMainPhoto: FileModel?,
    @JsonFieldName(value = "photoExpanded")
    val photoExpanded: FileModel?
)
