/*
 * Gson model of a signed response: its signature, nested intermediate signing key, protocol
 * version and signed message, all private and nullable.
 */
package com.dorsaza.tanuki.core.service.gpay

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("signature")
    private var signature: String?,
    @SerializedName("intermediateSigningKey")
    private var intermediateSigningKey: IntermediateSigningKey?,
    @SerializedName("protocolVersion")
    private var protocolVersion: String?,
    @SerializedName("signedMessage")
    private var signedMessage: String?
)
