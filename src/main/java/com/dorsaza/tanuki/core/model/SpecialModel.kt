/*
 * A Gson-mapped, Parcelable offer with display text, a type string and a list of promo items;
 * every field and each list entry is nullable, so missing JSON keys stay null.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class SpecialModel(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("shortDescription")
    val shortDescription: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("buttonTitle")
    val buttonTitle: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("items")
    val items: List<PromoItem?>? = null
) : Parcelable
