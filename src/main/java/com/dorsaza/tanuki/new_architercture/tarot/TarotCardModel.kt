package com.dorsaza.tanuki.new_architercture.tarot

import com.dorsaza.tanuki.core.model.FileModel
import com.google.gson.annotations.SerializedName as yP1

/**
 * Every field is nullable with a null default, so a key missing from the payload leaves that field
 * null. cardType picks the layout that TarotCardView.bindCard shows.
 */
data class TarotCardModel(
    @yP1("textBigFont")
    val textBigFont: String? = null,

    @yP1("text")
    val text: String? = null,

    @yP1("cardType")
    val cardType: String? = null,

    @yP1("brand")
    val brand: Int? = null,

    @yP1("mainImage")
    val mainImage: FileModel? = null,

    @yP1("promocode")
    val promocode: String? = null,

    @yP1("promoDescription")
    val promoDescription: String? = null,

    @yP1("promoImage")
    val promoImage: FileModel? = null,

    @yP1("buttonOrderText")
    val buttonOrderText: String? = null
)
