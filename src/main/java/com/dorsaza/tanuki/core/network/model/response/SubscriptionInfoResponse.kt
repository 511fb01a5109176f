/*
 * Carries subscription details that Gson parses from a JSON response; toModel in
 * SubscriptionInfoResponseKt copies them into SubscriptionInfoModel.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.FileModel

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults; expire stays a raw string, price is a Float, and
 * headerImage is a list of FileModel while image is a single one.
 */
data class SubscriptionInfoResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("price") val price: Float? = null,
    @SerializedName("isSubscribed") val isSubscribed: Boolean? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("expire") val expire: String? = null,
    @SerializedName("headerImage") val headerImage: List<FileModel>? = null,
    @SerializedName("image") val image: FileModel? = null,
    @SerializedName("infoTitle") val infoTitle: String? = null,
    @SerializedName("infoText") val infoText: String? = null
)
