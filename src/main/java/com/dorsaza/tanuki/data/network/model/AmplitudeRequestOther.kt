/*
 * Holds optional properties for a single event, each a nullable field that defaults to null, so a
 * caller uses named arguments to fill only the fields that apply. Gson writes each field under the
 * snake_case key in its @SerializedName.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson uses the annotated key, not the Kotlin name, so category is written as category_name and
 * autoPastSMSCode as is_auto_paste_sms. With Gson's default settings, null fields are left out of
 * the JSON.
 */
data class AmplitudeRequestOther(
    @SerializedName("error_type") val errorType: String? = null ,
    @SerializedName("payment_method") val paymentMethod: String? = null ,
    @SerializedName("photo_source") val photoSource: String? = null ,
    @SerializedName("category_name") val category: String? = null ,
    @SerializedName("brand") val brand: String? = null ,
    @SerializedName("field_name") val fieldName: List<String>? = null ,
    @SerializedName("dish_id_list") val dishIdList: List<Int>? = null ,
    @SerializedName("store_name") val storeName: String? = null ,
    @SerializedName("social_media_name") val socialMediaName: String? = null ,
    @SerializedName("page_name") val pageName: String? = null ,
    @SerializedName("push_type") val pushType: String? = null ,
    @SerializedName("new_delivery_type") val newDeliveryType: String? = null ,
    @SerializedName("respond_type") val respondType: String? = null,
    @SerializedName("is_auto_paste_sms") val autoPastSMSCode: Boolean? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("is_local_token") val isLocalToken: Boolean? = null
)
