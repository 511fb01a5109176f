package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Информация о члене семьи.
 * @param id Id члена семьи
 * @param name Имя члена семьи
 * @param birthDate Дата рождения члена семьи
 * @param sex Пол члена семьи
 * @param isChild Ребенок
 */
@Parcelize
data class FamilyMembersModel(
	val id: Int,
	val name: String,
	val birthDate: String,
	val sex: GENDER,
	val isChild: Boolean
) : Parcelable
