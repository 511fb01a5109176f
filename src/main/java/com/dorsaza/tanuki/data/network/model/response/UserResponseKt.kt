/*
 * Maps a network UserResponse onto the core UserModel, copying fields by name, and @file:JvmName
 * sets the generated Java class name to UserResponseKt.
 */
@file:JvmName("UserResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.UserModel

/**
 * familyMembers is converted with a separate toModel on the list. A null isFamilyMemberAdded
 * becomes true, so a payload without that key reads as if a member were already added.
 */
fun UserResponse.toModel(): UserModel =
    UserModel(
        id = id,
        email = email,
        receiptEmail = receiptEmail,
        name = name,
        surname = surname,
        birthDate = birthDate,
        sex = sex,
        phone = phone,
        paymentMethodId = paymentMethodId,
        paymentCardId = paymentCardId,
        avatar = avatar,
        cityId = cityId,
        token = token,
        emailConfirmed = emailConfirmed,
        password = password,
        deviceId = deviceId,
        referralPromocode = referralPromocode,
        points = points,
        statistic = statistic,
        allergens = allergens,
        preferences = preferences,
        selectedPreferencesIds = selectedPreferencesIds,
        familyMembers = familyMembers.toModel(),
        isFamilyMemberAdded = isFamilyMemberAdded ?: true
    )
