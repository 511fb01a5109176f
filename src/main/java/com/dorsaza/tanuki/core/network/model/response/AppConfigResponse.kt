/*
 * Holds the app configuration object that Gson reads from JSON, with each property tied to its
 * JSON key through @SerializedName, so renaming a Kotlin property leaves parsing unchanged. Every
 * property is nullable, so code reading this must handle null for any key the payload leaves out.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName
import com.dorsaza.tanuki.core.model.ReferralBonusesModel

/**
 * The first three properties have no default and must be passed when building this in Kotlin,
 * while the rest default to null. hideStopListDishesFromBrand maps string keys to flags.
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
    @SerializedName("expandLastBrand")
    val expandLastBrand: Boolean? = null,
    @SerializedName("hideStopListDishesFromBrand")
    val hideStopListDishesFromBrand: Map<String, Boolean>? = null,
    @SerializedName("showGooglePlayUpdateDialog")
    val showGooglePlayUpdateDialog: Boolean? = null,
    @SerializedName("likesShowThreshold")
    val likesShowThreshold: Float? = null,
)
