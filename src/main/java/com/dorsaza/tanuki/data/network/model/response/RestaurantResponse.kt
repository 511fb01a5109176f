package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only id, cityId, title and address are non-null. Every other field, including coordinates, flags
 * and lists, is nullable, so callers must handle null rather than assume false or empty.
 */
data class RestaurantResponse(
    @JsonFieldName("id") val id: Int,
    @JsonFieldName("cityId") val cityId: Int,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("alias") val alias: String?,
    @JsonFieldName("metro") val metro: String?,
    @JsonFieldName("phone") val phone: String?,
    @JsonFieldName("address") val address: String,
    @JsonFieldName("lat") val lat: Double?,
    @JsonFieldName("lon") val lon: Double?,
    @JsonFieldName("tags") val tags: String?,
    @JsonFieldName("omsId") val omsId: Int?,
    @JsonFieldName("onlyDelivery") val onlyDelivery: Boolean?,
    @JsonFieldName("takesOrders") val takesOrders: Boolean?,
    @JsonFieldName("turboDelivery") val turboDelivery: Boolean?,
    @JsonFieldName("workingTime") val workingTime: String?,
    @JsonFieldName("images") val images: List<FileResponse>?,
    @JsonFieldName("schedule") val schedule: ScheduleResponse?,
    @JsonFieldName("paymentMethods") val paymentMethods: List<PaymentResponse>?,
)
