package com.dorsaza.tanuki.core.service.gpay

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Field names come from the annotations; either field may be null.
 */
data class IntermediateSigningKey(
    @JsonFieldName("signedKey")
    private var signedKey: String?,
    @JsonFieldName("signatures")
    private var signatures: MutableList<String>?
)
