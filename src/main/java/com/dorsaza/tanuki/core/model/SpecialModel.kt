package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import unnamed.JsonFieldName

/**
 * type selects the wheel cell through typeToWheelCell; items may be null and may hold null
 * entries.
 */
@Parcelize
data class SpecialModel(
    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("shortDescription")
    val shortDescription: String? = null,

    @JsonFieldName("description")
    val description: String? = null,

    @JsonFieldName("buttonTitle")
    val buttonTitle: String? = null,

    @JsonFieldName("type")
    val type: String? = null,

    @JsonFieldName("items")
    val items: List<PromoItem?>? = null
) : Parcelable
