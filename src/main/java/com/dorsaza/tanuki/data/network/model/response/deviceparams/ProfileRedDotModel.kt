/*
 * Gson model for a profile red-dot entry; its raw id is mapped to a ProfileRedDotNames value each
 * time type is read.
 */
package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.dorsaza.tanuki.core.model.ProfileRedDotNames
import com.google.gson.annotations.SerializedName

data class ProfileRedDotModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("version")
    val version: Int? = null
) {
    val type: ProfileRedDotNames?
        get() = ProfileRedDotNames.fromName(id)
}
