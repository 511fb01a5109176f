/*
 * Carries a token together with the list of channel names returned with it.
 */
package com.dorsaza.tanuki.data.network.model.response

data class WssTokenResponse(
    val token: String,
    val channels: List<String>
)
