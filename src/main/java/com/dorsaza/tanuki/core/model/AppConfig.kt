/*
 * Holds application-wide flags, limits and nested setting groups, all supplied at construction.
 * Only three properties are var and can be reassigned afterwards, while every other property is
 * fixed once built.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.data.network.model.response.deviceparams.ProfileRedDotModel

/**
 * This is a plain class, not a data class, so equality is by reference and toString shows no field
 * values. menuVersion is the only parameter with a default.
 */
class AppConfig(
    val isNeedWebViewBackButton: Boolean,
    val showRestaurantQr: Boolean,
    val basicAuthorization: Boolean,
    val showProductCardForModifiers: Boolean,
    val canCancelOrder: Boolean,
    val referralTimeout: Int,
    val referralBonuses: ReferralBonusesModel?,
    val hideStopListDishesFromBrand: Map<String, Boolean>,
    val showGooglePlayUpdateDialog: Boolean,
    val showStoriesProbability: Float,
    val showStoriesFlag: Boolean,
    val likesShowThreshold: Float,
    val profileRedDotArray: List<ProfileRedDotModel>,
    val divkit: DivKit,
    val captcha: Captcha,

    val feedbackDaysToSend: Int,
    val feedbackDaysToShowPopup: Int,
    val yPay: YPay?,
    val isNeedCheckOutReceiptEmail: List<String>,
    val maxNumOfChildren: Int,
    val maxNumOfAdults: Int,
    val callCenterConfig: CallCenterConfig,
    var showFamilyMembers: Boolean,
    var pointsForFamilyMembersAdd: PointsForFamilyMembersAdd,
    var feedbackBonus: Int,
    val showBookingsOnMainScreen: Boolean,
    val mainScreenOrderStatusViewChange: Int,
    val menuVersion: String? = null,
) {
    /**
     * Five independent boolean flags, each read on its own with no combined state.
     */
    class CallCenterConfig(
        val showChatIconOnAuthScreen: Boolean,
        val showChatIconOnMainScreen: Boolean,
        val showChatIconOnBrandScreen: Boolean,
        val showOurChatIconOnContactUsPage: Boolean,
        val showOurPhoneOnContactUsPage: Boolean,
    )

    class DivKit(
        val onboards: Boolean
    )

    class YPay(
        val merchantId: String,
        val merchantName: String,
        val merchantUrl: String
    )

    /**
     * Holds one integer for each of the fields ru, kz and uz. Nothing here picks which one
     * applies.
     */
    class PointsForFamilyMembersAdd(
        val ru: Int,
        val kz: Int,
        val uz: Int
    )
}
