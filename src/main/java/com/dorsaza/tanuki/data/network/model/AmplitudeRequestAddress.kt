/*
 * Holds nullable address fields that Gson writes under their SerializedName keys, not their
 * property names.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * choseType is keyed choose_type, so renaming the property leaves its JSON key unchanged.
 */
data class AmplitudeRequestAddress(
    @field:SerializedName("address_status") val addressStatus: String? = null,
    @field:SerializedName("choose_type") val choseType: String? = null,
    @field:SerializedName("address_type") val addressType: String? = null
)
