/*
 * Holds one brand record as decoded from a network response, with each property bound to its JSON
 * key through a SerializedName annotation, so renaming a property leaves the wire format
 * unchanged. Being Parcelable lets the whole record, nested files, city and delivery data
 * included, travel between Android components in a Bundle or Intent.
 */
package com.dorsaza.tanuki.core.network.model.response

import android.os.Parcelable
import com.dorsaza.tanuki.core.model.DeliveryPeriod
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the parcel writing and reading for every constructor property in declaration
 * order, so each nested type used here must itself be parcelable for this class to compile.
 */
@Parcelize
data class BrandResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: FileModel? = null,
    @SerializedName("logo")
    val logo: FileModel? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("systemName")
    val systemName: String,
    @SerializedName("staticName")
    val staticName: String? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("blockSize")
    val blockSize: Int? = null,
    @SerializedName("logoPin")
    val logoPin: FileModel? = null,
    @SerializedName("hasDelivery")
    val hasDelivery: Boolean,
    @SerializedName("hasSelfDelivery")
    val hasSelfDelivery: Boolean,
    @SerializedName("city")
    val city: CityResponse? = null,
    @SerializedName("logoButton")
    val logoButton: FileModel? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("minAmount")
    val minAmount: Int? = null,
    @SerializedName("deliveryInterval")
    val deliveryInterval: Int? = null,
    @SerializedName("marketingName")
    val marketingName: String? = null,
    @SerializedName("deliveryPeriod")
    val deliveryPeriod: DeliveryPeriod? = null,
    @SerializedName("deliveryMessage")
    val deliveryMessage: InfoMessage? = null,
    @SerializedName("photo")
    val photo: FileModel? = null,
    @SerializedName("photoExpanded")
    val photoExpanded: FileModel? = null
): Parcelable
