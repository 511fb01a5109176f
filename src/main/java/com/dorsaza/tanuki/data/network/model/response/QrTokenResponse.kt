/*
 * Carries a single non-null token string from a response body.
 */
package com.dorsaza.tanuki.data.network.model.response

data class QrTokenResponse(
    val token: String
)
