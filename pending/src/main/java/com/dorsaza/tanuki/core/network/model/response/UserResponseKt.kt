/*
 * Converts a UserResponse into a UserModel by passing all eighteen fields positionally, so their
 * order must match the constructor's parameter order.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.UserModel

fun UserResponse.toModel(): UserModel {
    return UserModel(
        id, email, name, surname, birthDate, sex, phone, paymentMethodId,
        paymentCardId, avatar, cityId, token, emailConfirmed, password,
        deviceId, referralPromocode, points, statistic
    )
}
