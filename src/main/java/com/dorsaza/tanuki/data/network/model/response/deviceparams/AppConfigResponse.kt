package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.dorsaza.tanuki.core.model.ReferralBonusesModel
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so callers must handle a missing or null value. The JSON key comes from
 * JsonFieldName, not the property name: renaming a property leaves the wire key as it is. For
 * example, callCenterConfig reads "showOurChatAndPhone" and yPay reads "ypay".
 * isNeedCheckOutReceiptEmail defaults to an empty list rather than null, but it is still typed
 * nullable.
 */
data class AppConfigResponse(
    @JsonFieldName("isNeedWebViewBackButton")
    val isNeedWebViewBackButton: Boolean?,
    @JsonFieldName("loyaltySystemShowNew")
    val loyaltySystemShowNew: Boolean?,
    @JsonFieldName("showRestaurantQr")
    val showRestaurantQr: Boolean?,
    @JsonFieldName("basicAuthorization")
    val basicAuthorization: Boolean? = null,
    @JsonFieldName("showProductCardForModifiers")
    val showProductCardForModifiers: Boolean? = null,
    @JsonFieldName("canCancelOrder")
    val canCancelOrder: Boolean? = null,
    @JsonFieldName("menuVersion")
    val menuVersion: String? = null,
    @JsonFieldName("referralTimeout")
    val referralTimeout: Int? = null,
    @JsonFieldName("referralBonuses")
    val referralBonuses: ReferralBonusesModel? = null,
    @JsonFieldName("hideStopListDishesFromBrand")
    val hideStopListDishesFromBrand: Map<String, Boolean>? = null,
    @JsonFieldName("showGooglePlayUpdateDialog")
    val showGooglePlayUpdateDialog: Boolean? = null,
    @JsonFieldName("showStoriesProbability")
    val showStoriesProbability: Float? = null,
    @JsonFieldName("showStoriesFlag")
    val showStoriesFlag: Boolean?,
    @JsonFieldName("likesShowThreshold")
    val likesShowThreshold: Float? = null,
    @JsonFieldName("profileRedDotArray")
    val profileRedDotArray: List<ProfileRedDotModel>?,
    @JsonFieldName("divkit")
    val divkit: DivKitResponse?,
    @JsonFieldName("captcha")
    val captcha: CaptchaResponse? = null,
    @JsonFieldName("feedbackDaysToSend")
    val feedbackDaysToSend: Int? = null,
    @JsonFieldName("feedbackDaysToShowPopup")
    val feedbackDaysToShowPopup: Int? = null,
    @JsonFieldName("ypay")
    val yPay: YPay?,
    @JsonFieldName("isNeedCheckOutReceiptEmail")
    val isNeedCheckOutReceiptEmail: List<String>? = emptyList(),
    @JsonFieldName("maxNumOfChildren")
    val maxNumOfChildren: Int?,
    @JsonFieldName("maxNumOfAdults")
    val maxNumOfAdults: Int?,
    @JsonFieldName("showOurChatAndPhone")
    val callCenterConfig: CallCenterConfig?,
    @JsonFieldName("showFamilyMembers")
    val showFamilyMembers: Boolean?,
    @JsonFieldName("pointsForFamilyMembersAdd")
    val pointsForFamilyMembersAdd: PointsForFamilyMembersAdd?,
    @JsonFieldName("showBookingsOnMainScreen")
    val showBookingsOnMainScreen: Boolean?,
    @JsonFieldName("feedbackBonus")
    val feedbackBonus: Int?,
    @JsonFieldName("mainScreenOrderStatusViewChange")
    val mainScreenOrderStatusViewChange: Int?
) {
    // Unlike the rest of the config, all three fields are non-null, and the keys are snake_case.
    // This is a plain class, not a data class, so two instances compare by reference.
    class YPay(
        @JsonFieldName("merchant_id")
        val merchantId: String,
        @JsonFieldName("merchant_name")
        val merchantName: String,
        @JsonFieldName("merchant_url")
        val merchantUrl: String
    )

    class DivKitResponse(
        @JsonFieldName("onboards")
        val onboards: Boolean?
    )

    // Each of the keys "ru", "kz" and "uz" is read on its own and may be null.
    class PointsForFamilyMembersAdd(
        @JsonFieldName("ru")
        val ru: Int?,
        @JsonFieldName("kz")
        val kz: Int?,
        @JsonFieldName("uz")
        val uz: Int?
    )

    // This is filled from the "showOurChatAndPhone" key, and every flag may be null on its own.
    class CallCenterConfig(
        @JsonFieldName("showChatIconOnAuthScreen")
        val showChatIconOnAuthScreen: Boolean?,
        @JsonFieldName("showChatIconOnMainScreen")
        val showChatIconOnMainScreen: Boolean?,
        @JsonFieldName("showChatIconOnBrandScreen")
        val showChatIconOnBrandScreen: Boolean?,
        @JsonFieldName("showOurChatIconOnContactUsPage")
        val showOurChatIconOnContactUsPage: Boolean?,
        @JsonFieldName("showOurPhoneOnContactUsPage")
        val showOurPhoneOnContactUsPage: Boolean?,
    )
}
