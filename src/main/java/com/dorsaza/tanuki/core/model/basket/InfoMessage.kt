package com.dorsaza.tanuki.core.model.basket

import android.os.Parcelable
import com.dorsaza.tanuki.data.network.model.response.FileResponse
import kotlinx.parcelize.Parcelize
import unnamed.JsonFieldName

/**
 * Parcelize generates the parceling code, so FileResponse must itself be parcelable.
 */
@Parcelize
data class InfoMessage(
    @JsonFieldName("icon") val icon: FileResponse? = null,
    @JsonFieldName("text") val text: String? = null,
) : Parcelable
