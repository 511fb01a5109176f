package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

/**
 * avatar is the only parameter without a default, so every construction must pass it, even as
 * null. List fields default to empty rather than null, and isFamilyMemberAdded defaults to true.
 */
data class UserModel(
    var id: Int? = null,
    var email: String? = null,
    var receiptEmail: String? = null,
    var name: String? = null,
    var surname: String? = null,
    var birthDate: String? = null,
    var sex: Int? = null,
    var phone: String? = null,
    var paymentMethodId: Int? = null,
    var paymentCardId: Int? = null,
    var avatar: FileModel?,
    var cityId: Int? = null,
    var token: String? = null,
    var emailConfirmed: Boolean? = null,
    var password: String? = null,
    var deviceId : String? = null,
    val referralPromocode: String? = null,
    var points: Int? = null,
    val statistic: Statistic? = null,
    val allergens: List<ProfileAllergenModel> = emptyList(),
    val preferences: List<ProfileAllergenModel> = emptyList(),
    var selectedPreferencesIds: List<Int> = emptyList(),
    var familyMembers: List<FamilyMembersModel> = emptyList(),
    var isFamilyMemberAdded: Boolean = true
) :ItemModel
{
}
