/*
 * Gson model of a signed key and its list of signature strings.
 */
package com.dorsaza.tanuki.core.service.gpay

import com.google.gson.annotations.SerializedName

data class IntermediateSigningKey(
    @SerializedName("signedKey")
    private var signedKey: String?,
    @SerializedName("signatures")
    private var signatures: MutableList<String>?
)
