/*
 * Title and description pair parsed by Gson; either may be null.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class Message (
    @SerializedName("description")
    val description: String?,

    @SerializedName("title")
    val title: String?
)
