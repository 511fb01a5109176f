/*
 * Maps the network referral response onto the core model field for field, keeping every value and
 * its nullability, under the Java class name ReferralInfoResponseKt.
 */
@file:JvmName("ReferralInfoResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.ReferralInfoModel

fun ReferralInfoResponse.toModel(): ReferralInfoModel {
    // Named arguments tie each value to its parameter, so reordering either class cannot swap two
    // of the many String fields.
    return ReferralInfoModel(
        title = title,
        description = description,
        backgroundImage = backgroundImage,
        image = image,
        bonusTitle = bonusTitle,
        selfBonusTitle = selfBonusTitle,
        selfBonusDescription = selfBonusDescription,
        friendBonusTitle = friendBonusTitle,
        friendBonusDescription = friendBonusDescription,
        promoCodeTitle = promoCodeTitle,
        shareButtonTitle = shareButtonTitle,
        infoTitle = infoTitle,
        infoText = infoText,
        referralPromo = referralPromo,
        shareText = shareText
    )
}
