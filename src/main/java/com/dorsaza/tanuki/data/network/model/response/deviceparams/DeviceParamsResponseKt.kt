/*
 * Maps the network device-parameters response to core models and fills in defaults for whatever
 * the server omits. DeviceParamsResponse.toModel is the entry point: it prefers values nested in
 * appParams over top-level ones. It then delegates to the private config mapper, which in turn
 * uses the captcha mapper, and to the SdkInitParams mapper. Each mapper only builds a new model
 * from its receiver.
 */
@file:JvmName("DeviceParamsResponseKt")

package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.dorsaza.tanuki.core.model.AppConfig
import com.dorsaza.tanuki.core.model.Captcha
import com.dorsaza.tanuki.core.model.DeviceParamsModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ReferralBonusesByCountryModel
import com.dorsaza.tanuki.core.model.ReferralBonusesModel
import com.dorsaza.tanuki.core.model.SdkInitParams

/**
 * Most fields are copied straight from the response. The exceptions are googlePay, message,
 * imagesUrl and services, where a non-null value inside appParams wins and the top-level field is
 * the fallback. For example, appParams.message = null with message = "x" gives "x".
 */
fun DeviceParamsResponse.toModel(): DeviceParamsModel {
    // appConfig stays null when appParams or its appConfigResponse is missing, and
    // realtimeRemoteConfig then becomes false. sdkInitParams is mapped in every case.
    return DeviceParamsModel(
        appVersionPattern = appVersionPattern,
        apiVersion = apiVersion,
        googlePay = appParams?.googlePay ?: this.googlePay,
        message = appParams?.message ?: this.message,
        imagesUrl = appParams?.imagesUrl ?: this.imagesUrl,
        unknownCardImage = unknownCardImage,
        appUpdateAvailable = appUpdateAvailable,
        appConfig = appParams?.appConfigResponse?.toModel(),
        services = appParams?.services ?: services,
        realtimeRemoteConfig = appParams?.realtimeRemoteConfig ?: false,
        sdkInitParams = sdkInitParams.toModel()
    )
}

/**
 * Turns a present config block into AppConfig by replacing each null field with a fixed default.
 * For example, a missing referralTimeout becomes 21 and a missing showStoriesProbability becomes
 * 0.5f.
 */
private fun AppConfigResponse.toModel(): AppConfig {
    // Nested groups are always built. callCenterConfig defaults the chat icons to true and the
    // contact-page phone to false, pointsForFamilyMembersAdd uses 0 for each country, and
    // referralBonuses falls back to three preset country pairs. yPay stays null when absent, and
    // captcha goes through the nullable-receiver mapper.
    return AppConfig(
        isNeedWebViewBackButton = this?.isNeedWebViewBackButton ?: false,
        showRestaurantQr = this?.showRestaurantQr ?: false,
        basicAuthorization = this?.basicAuthorization ?: false,
        showProductCardForModifiers = this?.showProductCardForModifiers ?: false,
        canCancelOrder = this?.canCancelOrder ?: true,
        menuVersion = this?.menuVersion,
        referralTimeout = this?.referralTimeout ?: 21,
        referralBonuses = this?.referralBonuses ?: ReferralBonusesModel(
            ReferralBonusesByCountryModel(
                200,
                300
            ), ReferralBonusesByCountryModel(2000, 2000),
            ReferralBonusesByCountryModel(50_000, 50_000)
        ),
        hideStopListDishesFromBrand = this?.hideStopListDishesFromBrand ?: mapOf(),
        showGooglePlayUpdateDialog = this?.showGooglePlayUpdateDialog ?: true,
        showStoriesProbability = this?.showStoriesProbability ?: 0.5f,
        showStoriesFlag = this?.showStoriesFlag ?: false,
        likesShowThreshold = this?.likesShowThreshold ?: 1000f,
        profileRedDotArray = this?.profileRedDotArray ?: listOf(),
        divkit = AppConfig.DivKit(this?.divkit?.onboards ?: false),
        captcha = this?.captcha.toModel(),
        feedbackDaysToSend = this?.feedbackDaysToSend ?: OrderModel.FEEDBACK_DAYS_TO_SEND, //3 недели
        feedbackDaysToShowPopup = this?.feedbackDaysToShowPopup ?: OrderModel.FEEDBACK_DAYS_TO_SHOW_POP_UP,
        yPay = this?.yPay?.let { yPay ->
            AppConfig.YPay(
                merchantId = yPay.merchantId,
                merchantName = yPay.merchantName,
                merchantUrl = yPay.merchantUrl
            )
        },
        maxNumOfChildren = this?.maxNumOfChildren ?: 3,
        maxNumOfAdults = this?.maxNumOfAdults ?: 3,
        isNeedCheckOutReceiptEmail = this?.isNeedCheckOutReceiptEmail ?: listOf(),
        callCenterConfig = AppConfig.CallCenterConfig(
            showChatIconOnAuthScreen = this?.callCenterConfig?.showChatIconOnAuthScreen ?: true,
            showChatIconOnMainScreen = this?.callCenterConfig?.showChatIconOnMainScreen ?: true,
            showChatIconOnBrandScreen = this?.callCenterConfig?.showChatIconOnBrandScreen ?: true,
            showOurChatIconOnContactUsPage = this?.callCenterConfig?.showOurChatIconOnContactUsPage
                ?: true,
            showOurPhoneOnContactUsPage = this?.callCenterConfig?.showOurPhoneOnContactUsPage
                ?: false,
        ),
        showFamilyMembers = this?.showFamilyMembers ?: false,
        pointsForFamilyMembersAdd = AppConfig.PointsForFamilyMembersAdd(
            ru = this?.pointsForFamilyMembersAdd?.ru ?: 0,
            kz = this?.pointsForFamilyMembersAdd?.kz ?: 0,
            uz = this?.pointsForFamilyMembersAdd?.uz ?: 0,
        ),
        showBookingsOnMainScreen = this?.showBookingsOnMainScreen ?: true,
        feedbackBonus = this?.feedbackBonus ?: 0,
        mainScreenOrderStatusViewChange = this?.mainScreenOrderStatusViewChange ?: 0,
    )
}

// Для инициализации модулей
fun SdkInitParamsResponse.toModel(): SdkInitParams {
    // Copies the SDK keys and Firebase credentials one to one, with no defaults. The nested dgis,
    // inAppStory, firebaseAuth and webim objects are read without null checks.
    return SdkInitParams(
        dgis = SdkInitParams.Dgis(
            key = dgis.key
        ),
        inAppStory = SdkInitParams.InAppStory(
            key = inAppStory.key
        ),
        firebaseAuth = SdkInitParams.FirebaseAuth(
            email = firebaseAuth.email,
            password = firebaseAuth.password
        ),
        webim = SdkInitParams.Webim(
            key = webim.key
        )
    )
}

/**
 * Accepts a null receiver, so a missing captcha block still yields a Captcha.
 */
fun CaptchaResponse?.toModel(): Captcha {
    // When the server sends no value, captcha counts as enabled and has no url.
    return Captcha(
        enabled = this?.enabled ?: true,
        url = this?.url
    )
}
