/*
 * A Parcelable ItemModel whose fields Gson reads from the JSON keys named in each SerializedName.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import unnamed.ItemModel
import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, copy(isSelected = true) gives a toggled entry. Kotlin callers that
 * leave out isSelected get false, and those that leave out icon get null.
 */
@Parcelize
data class ProfileAllergenModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("isSelected")
    val isSelected: Boolean = false,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon")
    val icon: FileModel? = null,
) : Parcelable, ItemModel
