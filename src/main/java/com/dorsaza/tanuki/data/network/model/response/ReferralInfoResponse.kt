/*
 * Describes the JSON body of the referral-program info, which Gson fills by matching each
 * @SerializedName key to a field. Screen texts, two image files and the bonus, promo and share
 * labels arrive together, and toModel in ReferralInfoResponseKt copies them into
 * ReferralInfoModel.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel
import com.google.gson.annotations.SerializedName

/**
 * The null defaults apply only when Kotlin code calls this constructor; with no no-argument
 * constructor, Gson creates the object without running it.
 */
data class ReferralInfoResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("backgroundImage")
    val backgroundImage: FileModel? = null,
    @SerializedName("image")
    val image: FileModel? = null,
    @SerializedName("bonusTitle")
    val bonusTitle: String? = null,
    @SerializedName("selfBonusTitle")
    val selfBonusTitle: String? = null,
    @SerializedName("selfBonusDescription")
    val selfBonusDescription: String,
    @SerializedName("friendBonusTitle")
    val friendBonusTitle: String? = null,
    @SerializedName("friendBonusDescription")
    val friendBonusDescription: String,
    @SerializedName("promoCodeTitle")
    val promoCodeTitle: String? = null,
    @SerializedName("shareButtonTitle")
    val shareButtonTitle: String,
    @SerializedName("infoTitle")
    val infoTitle: String,
    @SerializedName("infoText")
    val infoText: String,
    @SerializedName("referralPromo")
    val referralPromo: String? = null,
    @SerializedName("shareText")
    val shareText: String? = null
)
