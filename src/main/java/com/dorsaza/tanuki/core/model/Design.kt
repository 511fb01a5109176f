package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import unnamed.JsonFieldName

/**
 * Every field defaults to null, so a key missing from the JSON leaves it null; icon is a
 * FileModel, the rest colour strings.
 */
@Parcelize
data class Design(
    @JsonFieldName("selectedBorderColor") val selectedBorderColor: String? = null,
    @JsonFieldName("borderColor") val borderColor: String? = null,
    @JsonFieldName("backgroundColor") val backgroundColor: String? = null,
    @JsonFieldName("selectedTextColor") val selectedTextColor: String? = null,
    @JsonFieldName("icon") val icon: FileModel? = null,
    @JsonFieldName("selectedBackgroundColor") val selectedBackgroundColor: String? = null,
    @JsonFieldName("textColor") val textColor: String? = null,
) : Parcelable
