/*
 * Converts a parsed device-parameters response into the app's DeviceParamsModel. For googlePay,
 * message, imagesUrl and services, a value inside appParams wins over the top-level field of the
 * same name. appConfig is built only when appParams carries an app config response, and each
 * missing setting in it gets a fixed default.
 */
@file:JvmName("DeviceParamsResponseKt")

package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.AppConfig
import com.dorsaza.tanuki.core.model.DeviceParamsModel
import com.dorsaza.tanuki.core.model.ReferralBonusesByCountryModel
import com.dorsaza.tanuki.core.model.ReferralBonusesModel

/**
 * appVersionPattern, apiVersion, unknownCardImage and appUpdateAvailable are copied without
 * fallback. realtimeRemoteConfig becomes false when appParams or its value is absent.
 */
fun DeviceParamsResponse.toModel(): DeviceParamsModel =
    DeviceParamsModel(
        appVersionPattern = appVersionPattern,
        apiVersion = apiVersion,
        googlePay = appParams?.googlePay ?: googlePay,
        message = appParams?.message ?: message,
        imagesUrl = appParams?.imagesUrl ?: imagesUrl,
        unknownCardImage = unknownCardImage,
        appUpdateAvailable = appUpdateAvailable,
        appConfig = appParams?.appConfigResponse?.let {
            // Most missing booleans default to false, but canCancelOrder defaults to true.
            // showGooglePlayUpdateDialog is true for both null and true, so only an explicit false
            // turns it off. A missing referralBonuses becomes a fixed RUS/ARM/KAZ table.
            AppConfig(
                isNeedWebViewBackButton = it.isNeedWebViewBackButton ?: false,
                showRestaurantQr = it.showRestaurantQr ?: false,
                basicAuthorization = it.basicAuthorization ?: false,
                showProductCardForModifiers = it.showProductCardForModifiers ?: false,
                canCancelOrder = it.canCancelOrder ?: true,
                menuVersion = it.menuVersion ?: "v2",
                referralTimeout = it.referralTimeout ?: 21,
                referralBonuses = it.referralBonuses ?: ReferralBonusesModel(
                    RUS = ReferralBonusesByCountryModel(
                        forReferrer = 200, forReferralUser = 300
                    ),
                    ARM = ReferralBonusesByCountryModel(
                        forReferrer = 50000, forReferralUser = 50000
                    ),
                    KAZ = ReferralBonusesByCountryModel(
                        forReferrer = 2000, forReferralUser = 2000
                    ),
                ),
                hideStopListDishesFromBrand = it.hideStopListDishesFromBrand ?: emptyMap(),
                expandLastBrand = it.expandLastBrand ?: false,
                showGooglePlayUpdateDialog = it.showGooglePlayUpdateDialog != false,
                likesShowThreshold = it.likesShowThreshold ?: 1000f,
            )
        },
        services = appParams?.services ?: services,
        realtimeRemoteConfig = appParams?.realtimeRemoteConfig ?: false,
    )
