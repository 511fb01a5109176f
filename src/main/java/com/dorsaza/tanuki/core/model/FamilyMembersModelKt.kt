/*
 * Extension helpers over FamilyMembersModel: a completeness check, the birth date parsed through
 * ContentFormats into display text or a Calendar, a request map, and a list split into adults and
 * children by isChild.
 */
package com.dorsaza.tanuki.core.model

import java.util.Calendar

import unnamed.ContentFormats

val FamilyMembersModel.isFilled: Boolean
    get() = (name.isNotEmpty() && birthDate.isNotEmpty() && sex != GENDER.NOT_SELECTED)

val FamilyMembersModel.getBirthDateString: String
    get() {
        val date = ContentFormats.parseDate(3, birthDate, null)?.let { ContentFormats.dateToString("dd.MM.yyyy", it) }
        // If parsing fails this yields an empty string, never null.
        return date ?: ""
    }

val FamilyMembersModel.getCalendarBirthDate: Calendar?
    get() {
        var calendar: Calendar? = null
        val date = ContentFormats.parseDate(2, birthDate, "yyyy-MM-dd")
        if (date != null) {
            calendar = Calendar.getInstance()
            calendar.time = date
        }
        return calendar
    }

fun FamilyMembersModel.getRequestBody(): HashMap<String, Any?> = hashMapOf(
    "name" to name,
    "birthDate" to birthDate,
    "sex" to sex.id,
    "isChild" to isChild
)

val List<FamilyMembersModel>.getAdults: List<FamilyMembersModel>
    get() = filter { !it.isChild }

val List<FamilyMembersModel>.getChildren: List<FamilyMembersModel>
    get() = filter { it.isChild }
