/*
 * Holds the subscription payload as Gson reads it and turns it into the core
 * SubscriptionInfoModel. Gson fills each property from the JSON key named in its SerializedName
 * annotation. Every property is nullable and defaults to null, so a key missing from the JSON
 * leaves that property null instead of failing. toModel then copies the values across unchanged,
 * which means nulls reach the model as they are. The FileModel values are core model types used
 * directly, so image data needs no separate mapping.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.SubscriptionInfoModel
import com.google.gson.annotations.SerializedName

data class SubscriptionInfoResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("price")
    val price: Float? = null,
    @SerializedName("isSubscribed")
    val isSubscribed: Boolean? = null,
    @SerializedName("isActive")
    val isActive: Boolean? = null,
    @SerializedName("expire")
    val expire: String? = null,
    @SerializedName("headerImage")
    val headerImage: List<FileModel>? = null,
    @SerializedName("image")
    val image: FileModel? = null,
    @SerializedName("infoTitle")
    val infoTitle: String? = null,
    @SerializedName("infoText")
    val infoText: String? = null,
    @SerializedName("previewImage")
    val previewImage: FileModel? = null,
    @SerializedName("buttonText")
    val buttonText: String? = null,
    @SerializedName("priceDescription")
    val priceDescription: String? = null,
    @SerializedName("divkit")
    val divkit: String? = null,
)

/**
 * Copies each property to the model parameter of the same name with no conversion: price stays a
 * Float and expire stays an unparsed String.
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
