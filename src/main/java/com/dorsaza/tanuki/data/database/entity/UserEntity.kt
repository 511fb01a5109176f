/*
 * Holds a user profile as immutable data; all fields except id and the three lists are nullable,
 * and the three timestamps default to null.
 */
package com.dorsaza.tanuki.data.database.entity

import com.dorsaza.tanuki.core.model.Statistic
import unnamed.FileEntity

/**
 * The lists hold Any, so callers must cast their elements, and data class equality compares them
 * by content.
 */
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
    val avatar: FileEntity?,
    val cityId: Int?,
    val token: String?,
    val emailConfirmed: Boolean?,
    val password: String?,
    val deviceId: String?,
    val points: Int?,
    val loggedAt: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val statistic: Statistic?,
    val allergens: List<Any>,
    val preferences: List<Any>,
    val selectedPreferencesIds: List<Any>
)
