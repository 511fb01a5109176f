package com.dorsaza.tanuki.core.model.basket

import unnamed.FileEntity
import unnamed.JsonFieldName

/**
 * Only title, message and promotionId are non-null; everything else may be absent.
 */
data class BasketPromoAction(
    @JsonFieldName("actionTitle") val title: String,
    @JsonFieldName("message") val message: String,
    @JsonFieldName("textColor") val textColor: String?,
    @JsonFieldName("bannerId") val bannerId: Int?,
    @JsonFieldName("image") val image: FileEntity?,
    @JsonFieldName("icon") val icon: FileEntity?,
    @JsonFieldName("progress") val progress: Progress?,
    @JsonFieldName("promotionId") val promotionId: Int,
){
    /**
     * Property names differ from JSON keys: segments maps "line", percent maps "lineFilled".
     */
    data class Progress(
        @JsonFieldName("line") val segments: List<String>?,
        @JsonFieldName("lineFilled") val percent: Int,
    )
}
