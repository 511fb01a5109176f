/*
 * Icon-and-text message, Gson-mapped and Parcelable through @Parcelize so it can be passed in
 * Bundles; both fields default to null.
 */
package com.dorsaza.tanuki.core.model.basket

import android.os.Parcelable
import com.dorsaza.tanuki.data.network.model.response.FileResponse
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class InfoMessage(
    @SerializedName("icon") val icon: FileResponse? = null,
    @SerializedName("text") val text: String? = null,
) : Parcelable
