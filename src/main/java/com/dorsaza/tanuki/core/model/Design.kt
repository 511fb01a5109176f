/*
 * Holds one element's colors and icon for its normal and selected states. Gson maps each field to
 * the JSON key named in its annotation, and the class is Parcelable so it can pass between Android
 * components. Every field defaults to null.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Design(
    @SerializedName("selectedBorderColor") val selectedBorderColor: String? = null,
    @SerializedName("borderColor") val borderColor: String? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("selectedTextColor") val selectedTextColor: String? = null,
    @SerializedName("icon") val icon: FileModel? = null,
    @SerializedName("selectedBackgroundColor") val selectedBackgroundColor: String? = null,
    @SerializedName("textColor") val textColor: String? = null,
) : Parcelable
