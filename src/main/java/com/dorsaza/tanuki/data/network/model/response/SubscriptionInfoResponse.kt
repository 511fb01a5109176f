package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.SubscriptionInfoModel
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * fields, and each value may be absent.
 */
data class SubscriptionInfoResponse(
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("description")
    val description: String? = null,
    @JsonFieldName("price")
    val price: Float? = null,
    @JsonFieldName("isSubscribed")
    val isSubscribed: Boolean? = null,
    @JsonFieldName("isActive")
    val isActive: Boolean? = null,
    @JsonFieldName("expire")
    val expire: String? = null,
    @JsonFieldName("headerImage")
    val headerImage: List<FileModel>? = null,
    @JsonFieldName("image")
    val image: FileModel? = null,
    @JsonFieldName("infoTitle")
    val infoTitle: String? = null,
    @JsonFieldName("infoText")
    val infoText: String? = null,
    @JsonFieldName("previewImage")
    val previewImage: FileModel? = null,
    @JsonFieldName("buttonText")
    val buttonText: String? = null,
    @JsonFieldName("priceDescription")
    val priceDescription: String? = null,
    @JsonFieldName("divkit")
    val divkit: String? = null,
)

/**
 * Maps field for field with no defaults or conversion. Nulls pass through unchanged, and the
 * headerImage list and FileModel values are handed over as the same references.
 */
fun SubscriptionInfoResponse.toModel(): SubscriptionInfoModel =
    SubscriptionInfoModel(
        title = title,
        description = description,
        price = price,
        isSubscribed = isSubscribed,
        isActive = isActive,
        expire = expire,
        headerImage = headerImage,
        image = image,
        infoTitle = infoTitle,
        infoText = infoText,
        previewImage = previewImage,
        buttonText = buttonText,
        priceDescription = priceDescription,
        divkit = divkit,
    )
