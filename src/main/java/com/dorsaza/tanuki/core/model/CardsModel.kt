package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.ItemModel
import unnamed.JsonFieldName

/** Модель карты. */
@Parcelize
data class CardsModel(
    @JsonFieldName("expMonth")
    val expMonth: String? = null,
    @JsonFieldName("maskPan")
    val maskPan: String? = null,
    @JsonFieldName("expYear")
    val expYear: Int? = null,
    @JsonFieldName("cardType")
    val cardType: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    var isSelectCard: Boolean = false,
    var cardIsChangeMode: Boolean = true
) : ItemModel, Parcelable
