/*
 * Gson-mapped item implementing FeedbackItem, whose optional id and text default to null and stay
 * null when absent.
 */
package com.dorsaza.tanuki.core.model

import unnamed.FeedbackItem
import com.google.gson.annotations.SerializedName

data class AnswersItem(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("text") val text: String? = null,
) : FeedbackItem {
    override fun toString(): String {
        return "AnswersItem(id=$id, text=$text)"
    }
}
