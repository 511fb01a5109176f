/*
 * Converts family member responses into core models, replacing null fields with 0, empty strings
 * or false and turning the integer sex code into GENDER.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.FamilyMembersModel
import com.dorsaza.tanuki.core.model.GENDER

fun List<FamilyMembersResponse>.toModel(): List<FamilyMembersModel> {
    return this.map { it.toModel() }
}

fun FamilyMembersResponse.toModel(): FamilyMembersModel =
    FamilyMembersModel(
        id ?: 0,
        this.name ?: "",
        birthDate ?: "",
        getSex,
        isChild ?: false
    )

/**
 * Only 1 and 2 map to a gender; any other code, null included, becomes NOT_SELECTED.
 */
val FamilyMembersResponse.getSex : GENDER get() = when (sex) {
    1 -> GENDER.MALE
    2 -> GENDER.FEMALE
    else -> GENDER.NOT_SELECTED
}
