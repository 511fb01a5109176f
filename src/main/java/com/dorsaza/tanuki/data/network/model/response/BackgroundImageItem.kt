package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as yP1

/**
 * All fields default to null, so BackgroundImageItem() is a valid, parcelable instance.
 */
@Parcelize
data class BackgroundImageItem(
    @yP1("path")
    val path: String? = null,
    @yP1("type")
    val type: String? = null
) : Parcelable
