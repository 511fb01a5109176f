package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.ItemModel
import com.google.gson.annotations.SerializedName

/** Модель карты. */
@Parcelize
data class CardsModel(
    @SerializedName("expMonth")
    val expMonth: String? = null,
    @SerializedName("maskPan")
    val maskPan: String? = null,
    @SerializedName("expYear")
    val expYear: Int? = null,
    @SerializedName("cardType")
    val cardType: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    var isSelectCard: Boolean = false,
    var cardIsChangeMode: Boolean = true
) : ItemModel, Parcelable
