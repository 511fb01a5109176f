/*
 * Background image reference (path and type) that @Parcelize lets pass through Android bundles and
 * intents; both fields default to null.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class BackgroundImageItem(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable
