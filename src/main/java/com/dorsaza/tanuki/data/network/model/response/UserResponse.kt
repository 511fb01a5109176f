package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.ProfileAllergenModel
import com.dorsaza.tanuki.core.model.Statistic
import unnamed.JsonFieldName

/**
 * Every property has a default, so an instance can be built with no arguments. The list fields
 * default to empty lists and are non-null. Keys do not always match property names:
 * "is_email_confirmed" maps to emailConfirmed, and "device_id" uses snake case unlike the other
 * keys.
 */
data class UserResponse(

    @JsonFieldName("id")
    var id: Int? = null,

    @JsonFieldName("email")
    var email: String? = null,

    @JsonFieldName("name")
    var name: String? = null,

    @JsonFieldName("surname")
    var surname: String? = null,

    @JsonFieldName("birthDate")
    var birthDate: String? = null,

    @JsonFieldName("sex")
    var sex: Int? = null,

    @JsonFieldName("phone")
    var phone: String? = null,

    @JsonFieldName("paymentMethodId")
    var paymentMethodId: Int? = null,

    @JsonFieldName("paymentCardId")
    var paymentCardId: Int? = null,

    @JsonFieldName("avatar")
    var avatar: FileModel? = null,

    @JsonFieldName("cityId")
    var cityId: Int? = null,

    @JsonFieldName("token")
    var token: String? = null,

    @JsonFieldName("is_email_confirmed")
    var emailConfirmed: Boolean? = null,

    @JsonFieldName("password")
    var password: String? = null,

    @JsonFieldName("device_id")
    var deviceId: String? = null,

    @JsonFieldName("points")
    var points: Int? = null,

    @JsonFieldName("referralPromocode")
    var referralPromocode: String? = null,

    @JsonFieldName("statistic")
    val statistic: Statistic? = null,

    @JsonFieldName("allergens")
    val allergens: List<ProfileAllergenModel> = listOf(),

    @JsonFieldName("preferences")
    val preferences: List<ProfileAllergenModel> = listOf(),

    @JsonFieldName("selectedPreferencesIds")
    val selectedPreferencesIds: List<Int> = listOf(),

    @JsonFieldName("familyMembers")
    val familyMembers: List<FamilyMembersResponse> = listOf(),

    @JsonFieldName("isFamilyMemberAdded")
    val isFamilyMemberAdded: Boolean? = null,

    @JsonFieldName("receiptEmail")
    val receiptEmail: String? = null,
)
