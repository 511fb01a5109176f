/*
 * Describes the user profile JSON as Gson reads it, matching each property to the key in its
 * @SerializedName, so some Kotlin names differ from the wire keys: is_email_confirmed fills
 * emailConfirmed and device_id fills deviceId. The extension toModel in UserResponseKt turns this
 * object into UserModel, and the familyMembers entries go through their own toModel.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.ProfileAllergenModel
import com.dorsaza.tanuki.core.model.Statistic
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Keys missing from
 * the payload then keep these defaults: null for scalars and an empty list for the four list
 * fields. The earlier fields are var and can be changed after parsing, while statistic and
 * everything after it are val.
 */
data class UserResponse(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("surname")
    var surname: String? = null,

    @SerializedName("birthDate")
    var birthDate: String? = null,

    @SerializedName("sex")
    var sex: Int? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("paymentMethodId")
    var paymentMethodId: Int? = null,

    @SerializedName("paymentCardId")
    var paymentCardId: Int? = null,

    @SerializedName("avatar")
    var avatar: FileModel? = null,

    @SerializedName("cityId")
    var cityId: Int? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("is_email_confirmed")
    var emailConfirmed: Boolean? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("device_id")
    var deviceId: String? = null,

    @SerializedName("points")
    var points: Int? = null,

    @SerializedName("referralPromocode")
    var referralPromocode: String? = null,

    @SerializedName("statistic")
    val statistic: Statistic? = null,

    @SerializedName("allergens")
    val allergens: List<ProfileAllergenModel> = listOf(),

    @SerializedName("preferences")
    val preferences: List<ProfileAllergenModel> = listOf(),

    @SerializedName("selectedPreferencesIds")
    val selectedPreferencesIds: List<Int> = listOf(),

    @SerializedName("familyMembers")
    val familyMembers: List<FamilyMembersResponse> = listOf(),

    @SerializedName("isFamilyMemberAdded")
    val isFamilyMemberAdded: Boolean? = null,

    @SerializedName("receiptEmail")
    val receiptEmail: String? = null,
)
