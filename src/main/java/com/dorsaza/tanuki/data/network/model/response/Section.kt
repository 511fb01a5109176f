/*
 * Holds an optional sort key and title parsed from JSON.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.ItemModel
import com.google.gson.annotations.SerializedName

@Parcelize
data class Section(
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("title")
    val title: String? = null
) : ItemModel, Parcelable
