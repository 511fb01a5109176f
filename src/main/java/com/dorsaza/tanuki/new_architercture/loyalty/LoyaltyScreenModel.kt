/*
 * Gson model of the whole loyalty screen: images, status and titles, a warning and QR code as
 * styled blocks, the current LoyaltyLevel, a list of info blocks, footer text, and login and rules
 * buttons. Every property is nullable with a null default, so Kotlin also emits a no-argument
 * constructor and keys missing from the JSON stay null.
 */
package com.dorsaza.tanuki.new_architercture.loyalty

import com.dorsaza.tanuki.data.network.model.response.FileResponse
import com.google.gson.annotations.SerializedName

class LoyaltyScreenModel(
    @field:SerializedName("backgroundImage") val backgroundImage: FileResponse? = null,
    @field:SerializedName("headerImage") val headerImage: FileResponse? = null,
    @field:SerializedName("mainImage") val mainImage: FileResponse? = null,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("mainTitle") val mainTitle: String? = null,
    @field:SerializedName("bonusesBadgeText") val bonusesBadgeText: String? = null,
    @field:SerializedName("warning") val warning: StyledTextBlock? = null,
    @field:SerializedName("level") val level: LoyaltyLevel? = null,
    @field:SerializedName("qrCode") val qrCode: StyledTextBlock? = null,
    @field:SerializedName("blocksTitle") val blocksTitle: String? = null,
    @field:SerializedName("infoBlocks") val infoBlocks: List<StyledTextBlock>? = null,
    @field:SerializedName("footerText") val footerText: String? = null,
    @field:SerializedName("loginButton") val loginButton: LoginButton? = null,
    @field:SerializedName("rulesButton") val rulesButton: RulesButton? = null
)
