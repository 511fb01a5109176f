package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.ItemModel
import unnamed.JsonFieldName

/**
 * Both fields default to null, so Section() needs no arguments.
 */
@Parcelize
data class Section(
    @JsonFieldName("sort")
    val sort: Int? = null,
    @JsonFieldName("title")
    val title: String? = null
) : ItemModel, Parcelable
