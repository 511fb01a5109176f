/*
 * Holds one tarot card's content as parsed by Gson, each field read from the JSON key of the same
 * name. Every field is nullable and defaults to null.
 */
package com.dorsaza.tanuki.new_architercture.tarot

import com.dorsaza.tanuki.core.model.FileModel
import com.google.gson.annotations.SerializedName

/**
 * cardType decides which layout TarotCardView shows, and brand picks the colors.
 */
data class TarotCardModel(
    @SerializedName("textBigFont")
    val textBigFont: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("cardType")
    val cardType: String? = null,

    @SerializedName("brand")
    val brand: Int? = null,

    @SerializedName("mainImage")
    val mainImage: FileModel? = null,

    @SerializedName("promocode")
    val promocode: String? = null,

    @SerializedName("promoDescription")
    val promoDescription: String? = null,

    @SerializedName("promoImage")
    val promoImage: FileModel? = null,

    @SerializedName("buttonOrderText")
    val buttonOrderText: String? = null
)
