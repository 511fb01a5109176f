/*
 * Gson model of a basket promotion; title is read from the actionTitle key, and an optional nested
 * Progress describes a segmented bar.
 */
package com.dorsaza.tanuki.core.model.basket

import unnamed.FileEntity
import com.google.gson.annotations.SerializedName

data class BasketPromoAction(
    @SerializedName("actionTitle") val title: String,
    @SerializedName("message") val message: String,
    @SerializedName("textColor") val textColor: String?,
    @SerializedName("bannerId") val bannerId: Int?,
    @SerializedName("image") val image: FileEntity?,
    @SerializedName("icon") val icon: FileEntity?,
    @SerializedName("progress") val progress: Progress?,
    @SerializedName("promotionId") val promotionId: Int,
){
    /**
     * Maps line to segments and lineFilled to percent; percent is a non-null Int, so Gson leaves
     * it 0 when absent.
     */
    data class Progress(
        @SerializedName("line") val segments: List<String>?,
        @SerializedName("lineFilled") val percent: Int,
    )
}
