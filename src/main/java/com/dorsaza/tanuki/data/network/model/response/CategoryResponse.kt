/*
 * Holds one category parsed from a network JSON response. The last four fields name their JSON
 * keys and default to null, and CategoryResponseKt converts the whole object into a CategoryModel.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.Design
import com.dorsaza.tanuki.core.model.FileModel

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    val id: Int,
    val parentId: Int?,
    val title: String,
    val alias: String,
    val image: FileResponse?,
    val grammage: String?,
    @SerializedName("design") val design: Design? = null,
    @SerializedName("limit") val limit: Int? = null,
    @SerializedName("icon") val icon: FileModel? = null,
    @SerializedName("isShow") val isShow: Boolean? = null,
)
