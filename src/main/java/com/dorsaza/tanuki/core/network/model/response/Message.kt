package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName as ln5

/**
 * Both fields are nullable, so a missing title or description is allowed.
 */
data class Message (
    @ln5("description")
    val description: String?,

    @ln5("title")
    val title: String?
)
