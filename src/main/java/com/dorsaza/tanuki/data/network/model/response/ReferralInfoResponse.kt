package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel
import unnamed.JsonFieldName

/**
 * Nullable fields default to null and may be left out when the class is built. Title, description,
 * both bonus descriptions, the share button title and the info texts have no default and are
 * non-null.
 */
data class ReferralInfoResponse(
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("backgroundImage")
    val backgroundImage: FileModel? = null,
    @JsonFieldName("image")
    val image: FileModel? = null,
    @JsonFieldName("bonusTitle")
    val bonusTitle: String? = null,
    @JsonFieldName("selfBonusTitle")
    val selfBonusTitle: String? = null,
    @JsonFieldName("selfBonusDescription")
    val selfBonusDescription: String,
    @JsonFieldName("friendBonusTitle")
    val friendBonusTitle: String? = null,
    @JsonFieldName("friendBonusDescription")
    val friendBonusDescription: String,
    @JsonFieldName("promoCodeTitle")
    val promoCodeTitle: String? = null,
    @JsonFieldName("shareButtonTitle")
    val shareButtonTitle: String,
    @JsonFieldName("infoTitle")
    val infoTitle: String,
    @JsonFieldName("infoText")
    val infoText: String,
    @JsonFieldName("referralPromo")
    val referralPromo: String? = null,
    @JsonFieldName("shareText")
    val shareText: String? = null
)
