package com.dorsaza.tanuki.core.network.model.response

import android.os.Parcelable
import com.dorsaza.tanuki.core.model.DeliveryPeriod
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ln5

@Parcelize
data class BrandResponse(
    @ln5("id")
    val id: Int,
    @ln5("title")
    val title: String,
    @ln5("image")
    val image: FileModel? = null,
    @ln5("logo")
    val logo: FileModel? = null,
    @ln5("backgroundColor")
    val backgroundColor: String? = null,
    @ln5("systemName")
    val systemName: String,
    @ln5("staticName")
    val staticName: String? = null,
    @ln5("sort")
    val sort: Int? = null,
    @ln5("blockSize")
    val blockSize: Int? = null,
    @ln5("logoPin")
    val logoPin: FileModel? = null,
    @ln5("hasDelivery")
    val hasDelivery: Boolean,
    @ln5("hasSelfDelivery")
    val hasSelfDelivery: Boolean,
    @ln5("city")
    val city: CityResponse? = null,
    @ln5("logoButton")
    val logoButton: FileModel? = null,
    @ln5("description")
    val description: String? = null,
    @ln5("minAmount")
    val minAmount: Int? = null,
    @ln5("deliveryInterval")
    val deliveryInterval: Int? = null,
    @ln5("marketingName")
    val marketingName: String? = null,
    @ln5("deliveryPeriod")
    val deliveryPeriod: DeliveryPeriod? = null,
    @ln5("deliveryMessage")
    val deliveryMessage: InfoMessage? = null,
    @ln5("photo")
    val photo: FileModel? = null,
    @ln5("photoExpanded")
    val photoExpanded: FileModel? = null
): Parcelable
