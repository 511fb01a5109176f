/*
 * Holds an authentication reply, in which the token, secret and message may each be null.
 */
package com.dorsaza.tanuki.core.network.model.response

data class AuthResponse(
    val token: String?,
    val secret: String?,
    val message: String?
)
