/*
 * Gson-mapped response holding one optional message string that defaults to null.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class FavoriteResponse(
    @field:SerializedName("message")
    val message: String? = null
)
