package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.Design
import com.dorsaza.tanuki.core.model.FileModel

import unnamed.JsonFieldName

/**
 * Only design, limit, icon and isShow have defaults, so only they may be left out when
 * constructing.
 */
data class CategoryResponse(
    val id: Int,
    val parentId: Int?,
    val title: String,
    val alias: String,
    val image: FileResponse?,
    val grammage: String?,
    @JsonFieldName("design") val design: Design? = null,
    @JsonFieldName("limit") val limit: Int? = null,
    @JsonFieldName("icon") val icon: FileModel? = null,
    @JsonFieldName("isShow") val isShow: Boolean? = null,
)
