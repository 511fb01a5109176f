/*
 * Describes one restaurant as it arrives in JSON, and toModel later turns it into RestaurantModel.
 * Only id, cityId, title and address are typed non-null; the other fields, including the nested
 * images, schedule and payment methods, may be absent.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class RestaurantResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("cityId") val cityId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("alias") val alias: String?,
    @SerializedName("metro") val metro: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("address") val address: String,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lon") val lon: Double?,
    @SerializedName("tags") val tags: String?,
    @SerializedName("omsId") val omsId: Int?,
    @SerializedName("onlyDelivery") val onlyDelivery: Boolean?,
    @SerializedName("takesOrders") val takesOrders: Boolean?,
    @SerializedName("turboDelivery") val turboDelivery: Boolean?,
    @SerializedName("workingTime") val workingTime: String?,
    @SerializedName("images") val images: List<FileResponse>?,
    @SerializedName("schedule") val schedule: ScheduleResponse?,
    @SerializedName("paymentMethods") val paymentMethods: List<PaymentResponse>?,
)
