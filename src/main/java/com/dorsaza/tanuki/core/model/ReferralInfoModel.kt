/*
 * Holds the texts, images and promo values of a referral item as one immutable value that can be
 * parcelled and is also typed as ItemModel. The nullable fields default to null, while the
 * non-null texts have to be supplied by every caller.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.ItemModel

/**
 * Parcelize builds the parcel code from these constructor properties, so any field added here
 * needs a type it can write, FileModel included.
 */
@Parcelize
data class ReferralInfoModel(
    val title: String,
    val description: String,
    val backgroundImage: FileModel? = null,
    val image: FileModel? = null,
    val bonusTitle: String? = null,
    val selfBonusTitle: String? = null,
    val selfBonusDescription: String,
    val friendBonusTitle: String? = null,
    val friendBonusDescription: String,
    val promoCodeTitle: String? = null,
    val shareButtonTitle: String,
    val infoTitle: String,
    val infoText: String,
    val referralPromo: String? = null,
    val shareText: String? = null,
) : ItemModel, Parcelable
