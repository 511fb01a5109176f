/*
 * Carries a background image's path and type, both null by default, and is Parcelable through
 * Parcelize so Android components can pass it.
 */
package com.dorsaza.tanuki.core.network.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BackgroundImageItem(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable
