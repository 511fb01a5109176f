/*
 * Gson-mapped reply carrying only an optional message, null when absent.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class FavoriteResponse(
    @field:SerializedName("message") val message: String? = null,
)
