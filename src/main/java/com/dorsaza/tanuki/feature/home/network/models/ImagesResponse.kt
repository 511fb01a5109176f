/*
 * Groups a brand's image assets. Each slot is a nullable core FileModel except logoButton, which
 * uses its own LogoButtonResponse shape, so any image may be absent.
 */
package com.dorsaza.tanuki.feature.home.network.models

import com.dorsaza.tanuki.core.model.FileModel
import com.google.gson.annotations.SerializedName

data class ImagesResponse(
    @SerializedName(value = "logo")
    val logo: FileModel?,
    @SerializedName(value = "logoPin")
    val logoPin: FileModel?,
    @SerializedName(value = "logoButton")
    val logoButton: LogoButtonResponse?,
    @SerializedName(value = "photo")
    val photo: FileModel?,
    @SerializedName(value = "logoMainPhoto")
    val logoMainPhoto: FileModel?,
    @SerializedName(value = "photoExpanded")
    val photoExpanded: FileModel?
)
