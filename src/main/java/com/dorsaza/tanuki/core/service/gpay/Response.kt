package com.dorsaza.tanuki.core.service.gpay

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each field maps to its annotated JSON key; any may be null.
 */
data class Response(
    @JsonFieldName("signature")
    private var signature: String?,
    @JsonFieldName("intermediateSigningKey")
    private var intermediateSigningKey: IntermediateSigningKey?,
    @JsonFieldName("protocolVersion")
    private var protocolVersion: String?,
    @JsonFieldName("signedMessage")
    private var signedMessage: String?
)
