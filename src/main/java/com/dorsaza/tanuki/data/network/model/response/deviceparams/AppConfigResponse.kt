/*
 * Models the app configuration response body as Kotlin classes whose fields Gson fills from JSON.
 * AppConfigResponse holds feature flags, thresholds, counts and limits, plus nested objects for
 * payment, DivKit, family-member points and chat or phone display. The nested classes map
 * sub-objects of the same payload and are reached only through their parent's properties. The
 * classes have no methods of their own, so callers decide how each field, or its absence, is
 * interpreted.
 */
package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.dorsaza.tanuki.core.model.ReferralBonusesModel
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle a missing or null value. The JSON key comes from
 * SerializedName, not the property name: renaming a property leaves the wire key as it is. For
 * example, callCenterConfig reads "showOurChatAndPhone" and yPay reads "ypay".
 * isNeedCheckOutReceiptEmail defaults to an empty list rather than null, but it is still typed
 * nullable.
 */
data class AppConfigResponse(
    @SerializedName("isNeedWebViewBackButton")
    val isNeedWebViewBackButton: Boolean?,
    @SerializedName("loyaltySystemShowNew")
    val loyaltySystemShowNew: Boolean?,
    @SerializedName("showRestaurantQr")
    val showRestaurantQr: Boolean?,
    @SerializedName("basicAuthorization")
    val basicAuthorization: Boolean? = null,
    @SerializedName("showProductCardForModifiers")
    val showProductCardForModifiers: Boolean? = null,
    @SerializedName("canCancelOrder")
    val canCancelOrder: Boolean? = null,
    @SerializedName("menuVersion")
    val menuVersion: String? = null,
    @SerializedName("referralTimeout")
    val referralTimeout: Int? = null,
    @SerializedName("referralBonuses")
    val referralBonuses: ReferralBonusesModel? = null,
    @SerializedName("hideStopListDishesFromBrand")
    val hideStopListDishesFromBrand: Map<String, Boolean>? = null,
    @SerializedName("showGooglePlayUpdateDialog")
    val showGooglePlayUpdateDialog: Boolean? = null,
    @SerializedName("showStoriesProbability")
    val showStoriesProbability: Float? = null,
    @SerializedName("showStoriesFlag")
    val showStoriesFlag: Boolean?,
    @SerializedName("likesShowThreshold")
    val likesShowThreshold: Float? = null,
    @SerializedName("profileRedDotArray")
    val profileRedDotArray: List<ProfileRedDotModel>?,
    @SerializedName("divkit")
    val divkit: DivKitResponse?,
    @SerializedName("captcha")
    val captcha: CaptchaResponse? = null,
    @SerializedName("feedbackDaysToSend")
    val feedbackDaysToSend: Int? = null,
    @SerializedName("feedbackDaysToShowPopup")
    val feedbackDaysToShowPopup: Int? = null,
    @SerializedName("ypay")
    val yPay: YPay?,
    @SerializedName("isNeedCheckOutReceiptEmail")
    val isNeedCheckOutReceiptEmail: List<String>? = emptyList(),
    @SerializedName("maxNumOfChildren")
    val maxNumOfChildren: Int?,
    @SerializedName("maxNumOfAdults")
    val maxNumOfAdults: Int?,
    @SerializedName("showOurChatAndPhone")
    val callCenterConfig: CallCenterConfig?,
    @SerializedName("showFamilyMembers")
    val showFamilyMembers: Boolean?,
    @SerializedName("pointsForFamilyMembersAdd")
    val pointsForFamilyMembersAdd: PointsForFamilyMembersAdd?,
    @SerializedName("showBookingsOnMainScreen")
    val showBookingsOnMainScreen: Boolean?,
    @SerializedName("feedbackBonus")
    val feedbackBonus: Int?,
    @SerializedName("mainScreenOrderStatusViewChange")
    val mainScreenOrderStatusViewChange: Int?
) {
    // Unlike the other fields here, the merchant values are read from snake_case keys such as
    // merchant_id, and the properties are declared non-null Strings. The object as a whole is
    // still optional through yPay.
    class YPay(
        @SerializedName("merchant_id")
        val merchantId: String,
        @SerializedName("merchant_name")
        val merchantName: String,
        @SerializedName("merchant_url")
        val merchantUrl: String
    )

    // Holds one optional flag read from "onboards" inside the "divkit" object. Callers reach it as
    // divkit?.onboards, which is null when either level is absent.
    class DivKitResponse(
        @SerializedName("onboards")
        val onboards: Boolean?
    )

    // Each of the JSON keys "ru", "kz" and "uz" maps to its own nullable Int. A key absent from
    // the object leaves that property null, and any other key in the object has no property to
    // land in.
    class PointsForFamilyMembersAdd(
        @SerializedName("ru")
        val ru: Int?,
        @SerializedName("kz")
        val kz: Int?,
        @SerializedName("uz")
        val uz: Int?
    )

    // Five independent optional flags are read from the single JSON object under
    // "showOurChatAndPhone". Each flag controls the chat icon or phone number in one place, and a
    // flag absent from the object reads as null rather than false.
    class CallCenterConfig(
        @SerializedName("showChatIconOnAuthScreen")
        val showChatIconOnAuthScreen: Boolean?,
        @SerializedName("showChatIconOnMainScreen")
        val showChatIconOnMainScreen: Boolean?,
        @SerializedName("showChatIconOnBrandScreen")
        val showChatIconOnBrandScreen: Boolean?,
        @SerializedName("showOurChatIconOnContactUsPage")
        val showOurChatIconOnContactUsPage: Boolean?,
        @SerializedName("showOurPhoneOnContactUsPage")
        val showOurPhoneOnContactUsPage: Boolean?,
    )
}
