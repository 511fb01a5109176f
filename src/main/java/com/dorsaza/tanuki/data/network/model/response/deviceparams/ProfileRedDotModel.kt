package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.dorsaza.tanuki.core.model.ProfileRedDotNames
import com.google.gson.annotations.SerializedName as JsonFieldName

data class ProfileRedDotModel(
    @JsonFieldName("id")
    val id: String? = null,
    @JsonFieldName("version")
    val version: Int? = null
) {
    /**
     * Derived from id on every read rather than stored, so it always matches id.
     */
    val type: ProfileRedDotNames?
        get() = ProfileRedDotNames.fromName(id)
}
