package com.dorsaza.tanuki.new_architercture.loyalty

import com.dorsaza.tanuki.data.network.model.response.FileResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * This is the loyalty screen payload, with every field nullable so partial responses still
 * deserialize. warning, qrCode and infoBlocks share StyledTextBlock, and level nests LoyaltyLevel.
 */
class LoyaltyScreenModel(
    @field:JsonFieldName("backgroundImage") val backgroundImage: FileResponse? = null,
    @field:JsonFieldName("headerImage") val headerImage: FileResponse? = null,
    @field:JsonFieldName("mainImage") val mainImage: FileResponse? = null,
    @field:JsonFieldName("status") val status: String? = null,
    @field:JsonFieldName("mainTitle") val mainTitle: String? = null,
    @field:JsonFieldName("bonusesBadgeText") val bonusesBadgeText: String? = null,
    @field:JsonFieldName("warning") val warning: StyledTextBlock? = null,
    @field:JsonFieldName("level") val level: LoyaltyLevel? = null,
    @field:JsonFieldName("qrCode") val qrCode: StyledTextBlock? = null,
    @field:JsonFieldName("blocksTitle") val blocksTitle: String? = null,
    @field:JsonFieldName("infoBlocks") val infoBlocks: List<StyledTextBlock>? = null,
    @field:JsonFieldName("footerText") val footerText: String? = null,
    @field:JsonFieldName("loginButton") val loginButton: LoginButton? = null,
    @field:JsonFieldName("rulesButton") val rulesButton: RulesButton? = null
)
