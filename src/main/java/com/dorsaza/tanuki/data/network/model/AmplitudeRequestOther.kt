package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so one instance carries only the properties a given event sets.
 * Wire keys come from the annotations, not the property names: category is sent as category_name,
 * and autoPastSMSCode as is_auto_paste_sms.
 */
data class AmplitudeRequestOther(
    @JsonFieldName("error_type") val errorType: String? = null ,
    @JsonFieldName("payment_method") val paymentMethod: String? = null ,
    @JsonFieldName("photo_source") val photoSource: String? = null ,
    @JsonFieldName("category_name") val category: String? = null ,
    @JsonFieldName("brand") val brand: String? = null ,
    @JsonFieldName("field_name") val fieldName: List<String>? = null ,
    @JsonFieldName("dish_id_list") val dishIdList: List<Int>? = null ,
    @JsonFieldName("store_name") val storeName: String? = null ,
    @JsonFieldName("social_media_name") val socialMediaName: String? = null ,
    @JsonFieldName("page_name") val pageName: String? = null ,
    @JsonFieldName("push_type") val pushType: String? = null ,
    @JsonFieldName("new_delivery_type") val newDeliveryType: String? = null ,
    @JsonFieldName("respond_type") val respondType: String? = null,
    @JsonFieldName("is_auto_paste_sms") val autoPastSMSCode: Boolean? = null,
    @JsonFieldName("source") val source: String? = null,
    @JsonFieldName("is_local_token") val isLocalToken: Boolean? = null
)
