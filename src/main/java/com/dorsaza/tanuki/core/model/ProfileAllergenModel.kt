package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import unnamed.ItemModel
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON keys match the property names; isSelected and icon take their defaults when not supplied.
 */
@Parcelize
data class ProfileAllergenModel(
    @JsonFieldName("id")
    val id: Int,
    @JsonFieldName("isSelected")
    val isSelected: Boolean = false,
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("icon")
    val icon: FileModel? = null,
) : Parcelable, ItemModel
