/*
 * Holds one user's profile snapshot as an immutable data class: only id is required, every other
 * field is nullable, and the three timestamp fields default to null so callers may leave them out.
 */
package com.dorsaza.tanuki.core.database.entity

import com.dorsaza.tanuki.core.model.Statistic

import unnamed.Avatar

data class UserEntity(
    val id: Int,
    val email: String?,
    val name: String?,
    val surname: String?,
    val birthDate: String?,
    val sex: Int?,
    val phone: String?,
    val paymentMethodId: Int?,
    val paymentCardId: Int?,
    val avatar: Avatar?,
    val cityId: Int?,
    val token: String?,
    val emailConfirmed: Boolean?,
    val password: String?,
    val deviceId: String?,
    val points: Int?,
    val loggedAt: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val statistic: Statistic?
)
